/*
 * Companion whose serializer method always returns the shared EntitySerializer instance.
 */
package unnamed;

public final class SerializerCompanion {
    public final jh4 serializer() {
        return EntitySerializer.INSTANCE;
    }
}
