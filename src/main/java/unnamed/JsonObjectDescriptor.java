package unnamed;

import java.util.List;

/**
 * Describes a JSON object as a map of keys to JSON elements and forwards per-element queries to
 * the map descriptor.
 */
public final class JsonObjectDescriptor implements ClassDescriptor {
    public static final JsonObjectDescriptor INSTANCE;
    public static final String SERIAL_NAME;
    public final MapDescriptor delegate;

    static {
        INSTANCE = new JsonObjectDescriptor();
        SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    }

    public JsonObjectDescriptor() {
        // Touches the key serializer so it is initialized before the map descriptor is built.
        KeySerializer keySerializer = KeySerializer.INSTANCE;
        this.delegate = ep0.l(JsonElementSerializer.INSTANCE).descriptor;
    }

    @Override
    public boolean getIsNullable() {
        return false;
    }

    @Override
    public String getSerialName() {
        return JsonObjectDescriptor.SERIAL_NAME;
    }

    @Override
    public int getElementIndex(String s) {
        // A null name throws NullPointerException before the delegate is asked.
        s.getClass();
        return this.delegate.getElementIndex(s);
    }

    @Override
    public int getElementsCount() {
        // This is always 2, however many entries an object holds.
        return 2;
    }

    @Override
    public String getElementName(int i) {
        // The name is the index as text; for example 1 gives "1".
        return String.valueOf(i);
    }

    @Override
    public List getElementAnnotations(int i) {
        return this.delegate.getElementAnnotations(i);
    }

    @Override
    public List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public SerialKind getKind() {
        return x59.i;
    }

    @Override
    public ClassDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public boolean isElementOptional(int i) {
        // The delegate's answer is discarded, so no element is ever reported as optional.
        this.delegate.isElementOptional(i);
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
