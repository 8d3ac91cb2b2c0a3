package unnamed;

public class ViewModelFactoryHolder implements ModelFactory {
    public static ViewModelFactoryHolder INSTANCE;

    @Override
    public CloseableViewModel createFactory(Class cls) {
        return CollectionUtils.createViewModel(cls);
    }

    @Override
    public final CloseableViewModel createFactoryFor(TypeRef typeRef, CopyableAttributes copyableAttributes) {
        Class modelClass;
        modelClass = BackgroundModifier.javaClassOf(typeRef);
        return createFactoryWith(modelClass, copyableAttributes);
    }

    @Override
    public CloseableViewModel createFactoryWith(Class cls, CopyableAttributes extras) {
        return createFactory(cls);
    }
}
