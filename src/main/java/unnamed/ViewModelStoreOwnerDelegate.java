/*
 * Acts as lifecycle, saved-state and view-model-store owner for a fragment, backed by the given
 * ModelStore. The lifecycle and saved-state objects are created lazily by ensureInitialized on the
 * first call to getLifecycle, getSavedStateRegistry or getViewModelStore, which also runs onReady
 * once. It also builds creation extras and a default factory from the fragment's application,
 * arguments and default factory.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

public final class ViewModelStoreOwnerDelegate implements DefaultFactoryOwner, SavedStateOwner, ModelStoreOwner {

    public final ResultCaller fragment;
    public final ModelStore viewModelStore;
    public final ReadyCallback onReady;
    public ModelFactory factory;
    public OwnerLifecycle lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public ViewModelStoreOwnerDelegate(ResultCaller fragment, ModelStore viewModelStore, ReadyCallback onReady) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.onReady = onReady;
    }

    @Override
    public final ad1 getDefaultViewModelCreationExtras() {
        ResultCaller fragment = this.fragment;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        Application application = null;
        // Unwrap context wrappers until the Application is found
        while (true) {
            // Reaching a context that is not a ContextWrapper ends the search with application
            // null, and the application key is then left out.
            if (!(applicationContext instanceof ContextWrapper)) {
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }
        ad1 creationExtras = new CopyableAttributes(0);
        Map map = creationExtras.a;
        if (application != null) {
            map.put(AndroidModelFactory.applicationKey, application);
        }
        // The fragment is registered as saved-state owner and this delegate as store owner;
        // default arguments are added only when the fragment has some.
        map.put(BackgroundModifier.savedStateOwnerKey, fragment);
        map.put(BackgroundModifier.modelStoreOwnerKey, this);
        if (fragment.getArguments() != null) {
            map.put(BackgroundModifier.defaultArgsKey, fragment.getArguments());
        }
        return creationExtras;
    }

    public final void ensureInitialized() {
        // lifecycleRegistry doubles as the initialized marker: once set, later calls skip the
        // block, so onReady runs at most once.
        if (this.lifecycleRegistry == null) {
            OwnerLifecycle lifecycle = new OwnerLifecycle(this, true);
            this.lifecycleRegistry = lifecycle;
            SavedStateImpl savedStateImpl = new SavedStateImpl(this, new OwnerLambda(this, (byte) 9));
            SavedStateController controller = new SavedStateController(savedStateImpl);
            this.savedStateController = controller;
            controller.attach();
            this.onReady.run();
        }
    }

    @Override
    public final ModelFactory getDefaultViewModelProviderFactory() {
        ResultCaller fragment = this.fragment;
        ModelFactory defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        // If the fragment's factory differs from its mDefaultFactory, that factory is returned and
        // replaces the cached one; otherwise a SavedStateModelFactory is built once and cached in
        // factory.
        if (!defaultViewModelProviderFactory.equals(fragment.mDefaultFactory)) {
            this.factory = defaultViewModelProviderFactory;
            return defaultViewModelProviderFactory;
        }
        if (this.factory == null) {
            Application application = null;
            // Same unwrapping as getDefaultViewModelCreationExtras; application stays null if no
            // Application is reached.
            for (Context applicationContext = fragment.requireContext().getApplicationContext(); applicationContext instanceof ContextWrapper; applicationContext = ((ContextWrapper) applicationContext).getBaseContext()) {
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
            }
            this.factory = new SavedStateModelFactory(application, fragment, fragment.getArguments());
        }
        return this.factory;
    }

    @Override
    public final LifecycleSource getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.registry;
    }

    @Override
    public final ModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }

    public final void handleLifecycleEvent(LifecycleEvent event) {
        // Needs ensureInitialized to have run first; before that lifecycleRegistry is null and
        // this throws a NullPointerException.
        this.lifecycleRegistry.handleEvent(event);
    }
}
