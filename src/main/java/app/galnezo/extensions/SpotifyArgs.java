/*
 * Wraps a JSON array of call arguments plus a location label and reads them by 0-based index with
 * typed accessors. Each read goes through at, where a missing index or an explicit JSON null
 * counts as absent, and usually through prim, which demands a JSON primitive. A wrong shape ends
 * in bad, which throws IllegalArgumentException with a 1-based argument number. The OrNull and
 * fallback forms (strOrNull, longOrNull, int_, the three-argument bool, enumIn, obj) tolerate
 * absence but still throw on a present value of the wrong kind. List readers cap their input at
 * 1000 items.
 */
package app.galnezo.extensions;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import unnamed.ContentType;
import unnamed.CoroutineErrors;
import unnamed.EmptyItems;
import unnamed.Errors;
import unnamed.QueueItem;

/**
 * A call's arguments, with typed accessors that fail with a short message
 * naming the argument when something is missing or of the wrong shape.
 * Indices are 0-based here.
 */
public final class SpotifyArgs {

    public static final Companion Companion = new Companion(null);
    /**
     * Same bound that queueItems and strings check, written there as the literal 1000.
     */
    public static final int MAX_LIST = 1000;
    /**
     * Raw arguments in call order.
     */
    private final JsonArray list;
    /**
     * Prefixed to every error message that bad and enumIn build.
     */
    private final String where;

    /**
     * Absent or JSON null yields the fallback; a present value still has to read as a boolean,
     * otherwise the two-argument bool throws.
     */
    public final boolean bool(int i, String str, boolean fallback) {
        if (at(i) == null) {
            return fallback;
        }
        return bool(i, str);
    }

    public SpotifyArgs(JsonArray list, String where) {
        this.list = list;
        this.where = where;
    }

    /**
     * Method-reference target for the joinToString in enumIn, giving each constant's name in lower
     * case.
     */
    public static CharSequence lowerName(Enum e) {
        return lowerNameOf(e);
    }

    /** The argument at {@code i}, or null when it is missing or an explicit JSON null. */
    private final JsonElement at(int i) {
        // getOrNull returns null for an index past the end or below zero, so out-of-range reads
        // count as absent, not as errors.
        JsonElement jsonNode = (JsonElement) CollectionsKt.getOrNull(this.list, i);
        if (jsonNode == null || (jsonNode instanceof JsonNull)) {
            return null;
        }
        return jsonNode;
    }

    /**
     * Always throws, so the Errors.unreachable calls and returns after it never run and exist only
     * to satisfy Java's return rules. Index 0 is reported as argument 1, e.g. "where: uri
     * (argument 1) must be a string".
     */
    private final Void bad(int i, String str, String str2) {
        String str3 = this.where;
        throw new IllegalArgumentException(str3 + ": " + str + " (argument " + (i + 1) + ") must be " + str2);
    }

    private static final CharSequence lowerNameOf(Enum e) {
        String name = e.name();
        // Locale.ROOT keeps the lowering independent of the device language.
        String lowerCase = name.toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    /**
     * Null when absent. A present object or array throws with str2 as the expected shape; strings,
     * numbers and booleans all pass here, and the caller checks which kind it got.
     */
    private final JsonPrimitive prim(int i, String str, String str2) {
        JsonElement at = at(i);
        if (at != null) {
            JsonPrimitive scalar = at instanceof JsonPrimitive ? (JsonPrimitive) at : null;
            if (scalar != null) {
                return scalar;
            }
            bad(i, str, str2);
            Errors.unreachable();
        }
        return null;
    }

    /**
     * Required form: an absent argument leaves prim null and a non-boolean primitive gives a null
     * value, and both reach bad.
     */
    public final boolean bool(int i, String str) {
        JsonPrimitive prim = prim(i, str, "true or false");
        Boolean value = null;
        if (prim != null) {
            value = JsonElementKt.getBooleanOrNull(prim);
        }
        if (value != null) {
            return value.booleanValue();
        }
        bad(i, str, "true or false");
        Errors.unreachable();
        return false;
    }

    /**
     * Parses the primitive's content text, so a quoted string such as "1.5" is accepted as 1.5
     * just like the number 1.5.
     */
    public final double double_(int i, String str) {
        JsonPrimitive prim = prim(i, str, "a number");
        Double value = null;
        if (prim != null) {
            value = StringsKt.toDoubleOrNull(prim.getContent());
        }
        if (value != null) {
            return value.doubleValue();
        }
        bad(i, str, "a number");
        Errors.unreachable();
        return 0.0;
    }

    /**
     * Always throws when called directly; enumIn takes the constants as an explicit array and is
     * the callable form.
     */
    public final <E extends Enum<E>> E enum_(int i, String str, E e) {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Absent gives fallback; a present non-string throws inside strOrNull. Otherwise the first
     * constant whose name equals the text ignoring case wins, e.g. "caption" matches
     * TextStyle.CAPTION. No match goes to CoroutineErrors.fail with all names lowercased and
     * joined by ", ".
     */
    public final <E extends Enum<E>> E enumIn(int i, String str, E[] values, E fallback) {
        E e;
        String strOrNull = strOrNull(i, str);
        if (strOrNull == null) {
            return fallback;
        }
        int length = values.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                e = null;
                break;
            }
            E e2 = values[i2];
            if (StringsKt.equals(e2.name(), strOrNull, true)) {
                e = e2;
                break;
            }
            i2++;
        }
        if (e != null) {
            return e;
        }
        String str2 = this.where + ": " + str + " must be one of ";
        CoroutineErrors.fail(str2 + ArraysKt.joinToString(values, ", ", "", "", -1, "...", SpotifyArgs::lowerName));
        return null;
    }

    public final int getSize() {
        return this.list.size();
    }

    /**
     * Absent gives i2; otherwise the long from longOrNull is cast to int, which keeps the low 32
     * bits, so 4294967297 becomes 1.
     */
    public final int int_(int i, String str, int i2) {
        Long longOrNull = longOrNull(i, str);
        return longOrNull != null ? (int) longOrNull.longValue() : i2;
    }

    /**
     * Accepts any present value of any shape; only absence (including JSON null) throws.
     */
    public final JsonElement json(int i, String str) {
        JsonElement at = at(i);
        if (at != null) {
            return at;
        }
        bad(i, str, "given");
        Errors.unreachable();
        return null;
    }

    /**
     * Required form of longOrNull: a null result here can only mean the argument was absent.
     */
    public final long long_(int i, String str) {
        Long longOrNull = longOrNull(i, str);
        if (longOrNull != null) {
            return longOrNull.longValue();
        }
        bad(i, str, "a number");
        Errors.unreachable();
        return 0L;
    }

    /**
     * Whole numbers come back exactly. Anything else is parsed as a double and truncated toward
     * zero, so 2.9 gives 2 and -2.9 gives -2. Absent gives null; present text that is no number
     * throws.
     */
    public final Long longOrNull(int i, String str) {
        JsonPrimitive prim = prim(i, str, "a number");
        if (prim == null) {
            return null;
        }
        Long exact = JsonElementKt.getLongOrNull(prim);
        if (exact != null) {
            return exact;
        }
        // Not a whole number: accept a decimal and truncate it.
        Double value = StringsKt.toDoubleOrNull(prim.getContent());
        // Java's double-to-long cast drops the fraction and clamps values beyond the long range to
        // Long.MAX_VALUE or Long.MIN_VALUE.
        Long valueOf = value != null ? Long.valueOf((long) value.doubleValue()) : null;
        if (valueOf == null) {
            bad(i, str, "a number");
            Errors.unreachable();
            return null;
        }
        return valueOf;
    }

    /**
     * Absent or JSON null is replaced by an empty object, so this never returns null; a present
     * non-object throws.
     */
    public final JsonObject obj(int i, String str) {
        JsonElement at = at(i);
        if (at == null) {
            at = new JsonObject(MapsKt.emptyMap());
        }
        JsonObject jsonMap = at instanceof JsonObject ? (JsonObject) at : null;
        if (jsonMap != null) {
            return jsonMap;
        }
        bad(i, str, "an object");
        Errors.unreachable();
        return null;
    }

    /**
     * Needs an object whose uri is a JSON string; uid is kept only when it is a JSON string and is
     * null otherwise. The item is a TRACK with that uri and empty or zero values in the remaining
     * fields.
     */
    public final QueueItem queueItem(int i, String str) {
        JsonElement at = at(i);
        JsonPrimitive uid = null;
        JsonObject jsonMap = at instanceof JsonObject ? (JsonObject) at : null;
        if (jsonMap != null) {
            Object obj = jsonMap.get((Object) "uri");
            JsonPrimitive uri = obj instanceof JsonPrimitive ? (JsonPrimitive) obj : null;
            // A numeric uri such as 5 is rejected, not turned into the text "5".
            if (uri == null || !uri.isString()) {
                uri = null;
            }
            if (uri != null) {
                String content = uri.getContent();
                if (content != null) {
                    Object obj2 = jsonMap.get((Object) "uid");
                    JsonPrimitive uidScalar = obj2 instanceof JsonPrimitive ? (JsonPrimitive) obj2 : null;
                    if (uidScalar != null && uidScalar.isString()) {
                        uid = uidScalar;
                    }
                    return new QueueItem(ContentType.TRACK, content, uid != null ? uid.getContent() : null, "", EmptyItems.INSTANCE, null, null, 0L);
                }
            }
            bad(i, str, "an object with a uri");
            Errors.unreachable();
            return null;
        }
        // Also reached when the argument is absent, since null is no JsonObject.
        bad(i, str, "an object { uri, uid }");
        Errors.unreachable();
        return null;
    }

    public final List<QueueItem> queueItems(int i, String str) {
        JsonElement at = at(i);
        JsonArray jsonList = at instanceof JsonArray ? (JsonArray) at : null;
        if (jsonList != null) {
            if (jsonList.size() <= 1000) {
                Iterable indices = CollectionsKt.getIndices(jsonList);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator it = indices.iterator();
                // Each item is checked as the only argument of its own argument list.
                while (it.hasNext()) {
                    // Because every element sits at index 0 of its own wrapper, a bad element is
                    // reported as argument 1 whatever its position in the list, and str names it.
                    arrayList.add(new SpotifyArgs(new JsonArray(CollectionsKt.listOf(jsonList.get(((IntIterator) it).nextInt()))), this.where).queueItem(0, str));
                }
                return arrayList;
            }
            // Reached for 1001 items or more; nothing is read from an oversized list.
            bad(i, str, "a list of 1000 items at most");
            Errors.unreachable();
            return null;
        }
        bad(i, str, "a list of { uri, uid }");
        Errors.unreachable();
        return null;
    }

    /**
     * Arguments from index i onward; an i at or past the size gives an empty list.
     */
    public final List<JsonElement> rest(int i) {
        return CollectionsKt.drop(this.list, i);
    }

    public final String str(int i, String str) {
        String strOrNull = strOrNull(i, str);
        if (strOrNull != null) {
            return strOrNull;
        }
        bad(i, str, "a string");
        Errors.unreachable();
        return null;
    }

    /**
     * Absent or JSON null gives null. A present number or boolean is not turned into text:
     * isString is false, the check on at(i) below finds the argument present and bad throws.
     */
    public final String strOrNull(int i, String str) {
        JsonPrimitive prim = prim(i, str, "a string");
        if (prim != null) {
            if (!prim.isString()) {
                prim = null;
            }
            if (prim != null) {
                String content = prim.getContent();
                if (content != null) {
                    return content;
                }
            }
        }
        if (at(i) == null) {
            return null;
        }
        bad(i, str, "a string");
        Errors.unreachable();
        return null;
    }

    public final List<String> strings(int i, String str) {
        JsonElement at = at(i);
        JsonArray jsonList = at instanceof JsonArray ? (JsonArray) at : null;
        if (jsonList != null) {
            if (jsonList.size() <= 1000) {
                // Every element must be a JSON string; the first one that is not aborts the whole
                // read, and the message points at the list's own argument number.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(jsonList, 10));
                Iterator it = jsonList.iterator();
                while (it.hasNext()) {
                    JsonElement jsonNode = (JsonElement) it.next();
                    JsonPrimitive scalar = jsonNode instanceof JsonPrimitive ? (JsonPrimitive) jsonNode : null;
                    String content = (scalar == null || !scalar.isString()) ? null : scalar.getContent();
                    if (content == null) {
                        bad(i, str, "a list of strings");
                        Errors.unreachable();
                        return null;
                    }
                    arrayList.add(content);
                }
                return arrayList;
            }
            bad(i, str, "a list of 1000 strings at most");
            Errors.unreachable();
            return null;
        }
        // Also reached when the argument is absent, so unlike strOrNull there is no tolerant form
        // for lists.
        bad(i, str, "a list of strings");
        Errors.unreachable();
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
