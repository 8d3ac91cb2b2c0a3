/*
 * Serializes a successful command reply as a JSON object string with "ok" set to true, the command
 * name under "cmd" and the given result under "result". Both arguments must be non-null, or the
 * getClass calls throw a NullPointerException before anything is built.
 */
package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ResponseBuilder {

    public static final ResponseBuilder instance = new ResponseBuilder();

    public static String buildResult(String cmd, JsonNode result) {
        cmd.getClass();
        result.getClass();
        Pair as = new Pair("ok", JsonElementKt.JsonPrimitive(Boolean.TRUE));
        Pair as2 = new Pair("cmd", JsonElementKt.JsonPrimitive(cmd));
        Pair as3 = new Pair("result", result);
        JsonObject value = new JsonObject((Map<String, JsonElement>) MapsKt.mapOf(new Pair[]{as, as2, as3}));
        return value.toString();
    }
}
