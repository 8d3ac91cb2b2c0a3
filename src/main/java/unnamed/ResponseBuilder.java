package unnamed;

public final class ResponseBuilder {

    public static final ResponseBuilder instance = new ResponseBuilder();

    /**
     * Serializes an object holding ok set to true, cmd and result. A null cmd or result throws
     * NullPointerException.
     */
    public static String buildResult(String cmd, JsonNode result) {
        cmd.getClass();
        result.getClass();
        Pair2 as = new Pair2("ok", JsonDefaults.fromBoolean(Boolean.TRUE));
        Pair2 as2 = new Pair2("cmd", JsonDefaults.fromString(cmd));
        Pair2 as3 = new Pair2("result", result);
        JsonObjectNode value = new JsonObjectNode(MapPlus.mapOf(new Pair2[]{as, as2, as3}));
        return value.toString();
    }
}
