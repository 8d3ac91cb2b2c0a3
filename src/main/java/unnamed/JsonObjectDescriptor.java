/*
 * Describes a JSON object for kotlinx.serialization as a map from string keys to JSON elements.
 * Element queries go to the descriptor of a map serializer built once in the constructor, while
 * the name, kind, element count, names, annotations and the nullable, inline and optional answers
 * are fixed here.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlin.collections.EmptyList;

import java.util.List;

public final class JsonObjectDescriptor implements ClassDescriptor {
    /**
     * Single shared instance created in the static initializer.
     */
    public static final JsonObjectDescriptor INSTANCE;
    public static final String SERIAL_NAME;
    /**
     * Map descriptor for String keys and JsonElement values, used for per-element annotations,
     * descriptors and name lookup.
     */
    public final MapDescriptor delegate;

    static {
        INSTANCE = new JsonObjectDescriptor();
        SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    }

    public JsonObjectDescriptor() {
        // Touches the key serializer so it is initialized before the map descriptor is built.
        KSerializer keySerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        this.delegate = BuiltinSerializersKt.MapSerializer(keySerializer, JsonElementSerializer.INSTANCE).getDescriptor();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public String getSerialName() {
        return JsonObjectDescriptor.SERIAL_NAME;
    }

    @Override
    public int getElementIndex(String s) {
        // Throws NullPointerException for a null name before the delegate is asked.
        s.getClass();
        return this.delegate.getElementIndex(s);
    }

    @Override
    public int getElementsCount() {
        // Two elements, the key slot and the value slot, as a map descriptor describes them.
        return 2;
    }

    @Override
    public String getElementName(int i) {
        // Element names are the index as text, so index 1 is named "1".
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
        return StructureKind.MAP.INSTANCE;
    }

    @Override
    public ClassDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public boolean isElementOptional(int i) {
        // The delegate is still called, but the answer here is false for every index.
        this.delegate.isElementOptional(i);
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
