/*
 * Parses response text into JSON objects and reads typed fields from them, each getter returning
 * null instead of throwing when a key is absent or holds the wrong kind of element. Every parse
 * goes through one shared Json instance, and a parse failure surfaces as a CancellationError
 * carrying the caller's function name, thrown unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

public abstract class JsonAccessors {
    /**
     * Lenient mode accepts relaxed syntax such as unquoted strings, and ignoring unknown keys only
     * matters when this instance decodes into serializable classes.
     */
    public static final Json serializer = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        return Unit.INSTANCE;
    });

    public static final vf4 parseObject(String functionName, String content) {
        content.getClass();
        try {
            JsonElement jsonElement = serializer.parseToJsonElement(content);
                jsonElement.getClass();
            // A root that is not an object fails this cast inside the try, so it is reported the
            // same way as malformed text.
            return (JsonObject) jsonElement;
            } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(new CancellationError(functionName, "unreadable answer", th));
        }
    }

    public static final String getString(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        dg4 node = value instanceof dg4 ? (dg4) value : null;
        if (node != null) {
            // A JsonNull node counts as absent, and an empty string also comes back as null, so
            // callers never see "".
            String content = node instanceof sf4 ? null : node.getContent();
            if (content != null && content.length() > 0) {
                return content;
            }
        }
        return null;
    }

    public static final Integer getInt(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        dg4 node = value instanceof dg4 ? (dg4) value : null;
        if (node != null) {
            // Yields null when the primitive's content is not a valid int, for example "3.5" or a
            // number beyond the int range.
            return JsonElementKt.getIntOrNull(node);
        }
        return null;
    }

    public static final Long getLong(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        dg4 node = value instanceof dg4 ? (dg4) value : null;
        if (node != null) {
            try {
                // getLong throws NumberFormatException for content that is not a whole number,
                // such as "abc"; that case is mapped to null below.
                return JsonElementKt.getLong(node);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Keeps only object elements and drops all others. A null array yields the empty list, never
     * null.
     */
    public static final List<JsonObject> toObjectList(JsonArray jsonArray) {
        ArrayList<JsonObject> arrayList;
        if (jsonArray != null) {
            arrayList = new ArrayList();
            for (Object obj : jsonArray) {
                if (obj instanceof vf4) {
                    arrayList.add((JsonObject) obj);
                }
            }
        } else {
            arrayList = null;
        }
        if (arrayList == null) {
            return CollectionsKt.emptyList();
        }
        return arrayList;
    }

    public static final vf4 getObject(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        // A missing key or a value of any other element type gives null.
        if (value instanceof vf4) {
            return (vf4) value;
        }
        return null;
    }

    public static final List<JsonObject> getArray(JsonObject jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        // A missing key or a non-array value falls through to toObjectList(null) and so yields an
        // empty list; non-object array entries are skipped there.
        return toObjectList(value instanceof oe4 ? (oe4) value : null);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
