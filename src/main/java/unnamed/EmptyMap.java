/*
 * Singleton empty multimap over an empty MapBase; readResolve returns INSTANCE so deserialization
 * yields the same instance.
 */
package unnamed;

public class EmptyMap extends ListMultimapBase {

    private static final long serialVersionUID = 0;
    static final EmptyMap INSTANCE = new EmptyMap();

    @Override
    public MapBase asMap() {
        return super.asMap();
    }

    private EmptyMap() {
        super(MapBase.of(), 0);
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
