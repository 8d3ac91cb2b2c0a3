/*
 * Creates ViewModels through JvmViewModelProviders.createViewModel; the KClass and CreationExtras
 * overloads both reduce to the plain Class overload.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;
import kotlin.reflect.KClass;

public class ViewModelFactoryHolder implements ViewModelProvider.Factory {
    public static ViewModelFactoryHolder INSTANCE;

    @Override
    public ViewModel create(Class cls) {
        return JvmViewModelProviders.INSTANCE.createViewModel(cls);
    }

    @Override
    public final ViewModel create(KClass typeRef, CreationExtras copyableAttributes) {
        Class modelClass;
        // The Kotlin class is converted to its Java class first.
        modelClass = BackgroundModifier.javaClassOf(typeRef);
        return create(modelClass, copyableAttributes);
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // The extras are not passed on, so creation depends on the class alone.
        return create(cls);
    }
}
