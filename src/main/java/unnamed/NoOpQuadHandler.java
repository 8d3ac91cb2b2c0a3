package unnamed;

public final class NoOpQuadHandler implements z13 {
    public static final NoOpQuadHandler INSTANCE = new NoOpQuadHandler();

    @Override
    public final Object invoke(Object scope, Object item, Object composer, Object exclusion) {
        cl COLLECTIONposition = (cl) scope;
        Item result = (Item) item;
        i21 DOES = (i21) composer;
        ((Number) exclusion).intValue();
        return cu9.a;
    }
}
