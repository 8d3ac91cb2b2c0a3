package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static readers for fields of a parsed JSON object. The getters return null when the key is
 * missing or holds a different kind of element.
 */
public abstract class JsonAccessors {
    public static final lf4 serializer = xb4.k(new SwitchFunction12((byte) 28));

    /**
     * Parses content as one JSON object. A parse failure, or a result that is not an object, is
     * rethrown as CancellationError tagged with functionName.
     */
    public static final vf4 parseObject(String functionName, String content) {
        try {
            content.getClass();
            Object failure;
            try {
                bf4 jsonElement = serializer.e(content);
                jsonElement.getClass();
                failure = pm7.constructor_impl((vf4) jsonElement);
            } catch (Throwable th) {
                failure = v7.k(th);
            }
            Throwable exceptionOrNull = pm7.exceptionOrNull_impl(failure);
            if (exceptionOrNull != null) {
                throw new CancellationError(functionName, "unreadable answer", exceptionOrNull);
            }
            return (vf4) failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String getString(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        dg4 node = value instanceof dg4 ? (dg4) value : null;
        if (node != null) {
            e84 ignored = cf4.a;
            // An sf4 node counts as absent, and an empty string also comes back as null, so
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
            return cf4.h(node);
        }
        return null;
    }

    public static final Long getLong(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        dg4 node = value instanceof dg4 ? (dg4) value : null;
        if (node != null) {
            try {
                return cf4.n(node);
            } catch (ze4 e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Keeps only object elements and drops all others. A null array yields h22.INSTANCE, never
     * null.
     */
    public static final List toObjectList(oe4 jsonArray) {
        ArrayList arrayList;
        if (jsonArray != null) {
            arrayList = new ArrayList();
            for (Object obj : jsonArray) {
                if (obj instanceof vf4) {
                    arrayList.add(obj);
                }
            }
        } else {
            arrayList = null;
        }
        if (arrayList == null) {
            return h22.INSTANCE;
        }
        return arrayList;
    }

    public static final vf4 getObject(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        if (value instanceof vf4) {
            return (vf4) value;
        }
        return null;
    }

    public static final List getArray(vf4 jsonElement, String str) {
        jsonElement.getClass();
        Object value = ((Map) jsonElement).get((Object) str);
        // A missing or non-array value goes through the null branch of toObjectList.
        return toObjectList(value instanceof oe4 ? (oe4) value : null);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
