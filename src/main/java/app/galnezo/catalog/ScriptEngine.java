/*
 * Runs one named JavaScript source in a Rhino scope and exchanges JSON with it. execute enters a
 * context from the shared factory, sets this thread's deadline and calls run, which uses prepare
 * to build the scope once (globals, prelude, script) and then calls the script's __call with the
 * query and a JSON array of arguments. Network requests from the script go through HostFunction,
 * which checks the URL against allowedHosts and answers with JSON text from errorJson. Rate-limit,
 * server or I/O errors set failed for the current run, while script errors and timeouts surface as
 * ScriptFailure.
 */
package app.galnezo.catalog;


import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import unnamed.ErrorReportSink;
import unnamed.HttpResponse;
import unnamed.ScriptFailure;

public final class ScriptEngine {

    /**
     * Built by prepare and then reused, so globals a script sets persist between execute calls;
     * null until the first successful prepare.
     */
    public ScriptableObject scope;

    /**
     * A non-null value tells prepare the scope is ready; it is assigned only after the script has
     * been evaluated and __call was read.
     */
    public Function callFunction;

    /**
     * Cleared at the start of each execute and set by HostFunction on status 429, any status of
     * 500 or more, or an I/O failure.
     */
    public boolean failed;

    public final String scriptName;

    public final String source;

    /**
     * Compared as given against the lowercased request host, so entries must be lowercase to
     * match; an empty set rejects every URL.
     */
    public final Set<String> allowedHosts;

    public final ErrorReportSink client;

    public final String userAgent;

    public final short timeoutMillis;

    private final long timeoutLimitMillis;

    /**
     * Decoded as UTF-8 at class load and evaluated before every script source in prepare.
     */
    public static final String prelude;

    // Per-thread time limit for the running script, checked by the context factory.
    public static final ThreadLocal<Long> deadline;

    /**
     * Shared by all engines, so its context settings and deadline check apply to every execute.
     */
    public static final ScriptContextFactory contextFactory;

    static {
        URL url = ScriptEngine.class.getResource("metadata/prelude.js");
        // A missing resource makes getResource return null, and this call then throws, failing
        // class initialisation.
        url.getClass();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = LinkIconCache.x(url);
        prelude = new String(bytes, charset);
        deadline = new ThreadLocal<>();
        contextFactory = new ScriptContextFactory();
    }

    /**
     * Exposed to scripts as __host(method, url, headersJson, body); refused and failed requests
     * are answered with JSON from errorJson rather than an exception.
     */
    public final class HostFunction
    extends BaseFunction {

        @Override
        public Object call(Context context, Scriptable scriptable, Scriptable thisObject, Object[] objectArray) {
            context.getClass();
            scriptable.getClass();
            objectArray.getClass();
            String method = Context.toString(objectArray[0]);
            String url = Context.toString(objectArray[1]);
            ScriptEngine scriptEngine = ScriptEngine.this;
            boolean allowed;
            hostCheck: {
                Object outcome;
                try {
                    // A malformed URI throws here; the catch turns it into a failure, which the
                    // host check treats as not allowed.
                    URI uri = new URI(url);
                    String host = uri.getHost();
                    // URIs without a host, such as relative paths, are refused.
                    if (host == null) {
                        allowed = false;
                        break hostCheck;
                    }
                    String lowerHost = host.toLowerCase(Locale.ROOT);
                    lowerHost.getClass();
                    boolean matches;
                    // Only https URLs whose host is an allowed host or one of its subdomains pass.
                    match: {
                        if (Intrinsics.m(uri.getScheme(), "https")) {
                            Iterable<String> hosts = scriptEngine.allowedHosts;
                            if (!(hosts instanceof Collection) || !((Collection<?>) hosts).isEmpty()) {
                                for (String suffix : hosts) {
                                    if (!lowerHost.equals(suffix) && !StringUtils2.Y(lowerHost, "." + suffix, false)) {
                                        continue;
                                    }
                                    matches = true;
                                    break match;
                                }
                            }
                        }
                        matches = false;
                    }
                    outcome = matches;
                } catch (Throwable e) {
                    outcome = ResultFailure.k(e);
                }
                allowed = (Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome);
            }
            if (!allowed) {
                // A refusal looks like a response to the script: status 0, empty body and the
                // error text.
                return ScriptEngine.errorJson(0, "", "host not allowed");
            }
            Object parsedHeaders;
            try {
                Json json = Json.Default;
                String headersJson = Context.toString(objectArray[2]);
                headersJson.getClass();
                JsonElement node = json.parseToJsonElement(headersJson);
                node.getClass();
                Map<?, ?> jsonHeaders = (JsonObject) node;
                Map<Object, Object> converted = new LinkedHashMap<>(MapBuilder.Q(jsonHeaders.size()));
                for (Map.Entry<?, ?> entry : jsonHeaders.entrySet()) {
                    // getContent gives the primitive's text, so a number 5 becomes the header
                    // value 5.
                    converted.put(entry.getKey(), JsonElementKt.getJsonPrimitive((JsonElement) entry.getValue()).getContent());
                }
                parsedHeaders = converted;
            } catch (Throwable e) {
                // Invalid JSON, a non-object, or a nested object or array value drops all script
                // headers instead of failing the request.
                parsedHeaders = ResultFailure.k(e);
            }
            Map emptyHeaders = MapsKt.emptyMap();
            Map headers = (Map) (parsedHeaders instanceof Result.Failure ? emptyHeaders : parsedHeaders);
            // The body is optional: a missing argument, JavaScript undefined or null gives no
            // body; anything else is sent as its string form.
            Object bodyArgument = ArraysKt.getOrNull(objectArray, 3);
            String body;
            if (bodyArgument != null) {
                if (bodyArgument == Undefined.instance) {
                    bodyArgument = null;
                }
                body = bodyArgument != null ? Context.toString(bodyArgument) : null;
            } else {
                body = null;
            }
            try {
                // The client may throw IOException without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                // The default User-Agent map comes first, so a User-Agent entry from the script's
                // headers replaces it in the merged map.
                HttpResponse response = ScriptEngine.this.client.I(method, url, MapsKt.plus(MapsKt.mapOf(new Pair("User-Agent", ScriptEngine.this.userAgent)), (Map<String, String>) headers), body);
                int status = response.a;
                // The response still goes back to the script; for example 503 sets failed and
                // returns statusCode 503 with its body.
                if (status == 429 || status >= 500) {
                    ScriptEngine.this.failed = true;
                }
                return ScriptEngine.errorJson(status, response.b, null);
            }
            catch (IOException e) {
                // Status 0 with an empty body marks a transport failure, and the exception
                // message, or network error when it has none, becomes the error field.
                ScriptEngine.this.failed = true;
                String message = e.getMessage();
                return ScriptEngine.errorJson(0, "", message == null ? "network error" : message);
            }
        }
    }

    /**
     * Thrown by ScriptContextFactory once the deadline passes; being an Error, it is not a
     * RuntimeException and run catches it in its own handler.
     */
    public static final class TimeoutError
    extends Error {
    }

    public ScriptEngine(String scriptName, String source, Set<String> allowedHosts, ErrorReportSink client, String userAgent, long timeoutMillis) {
        scriptName.getClass();
        source.getClass();
        allowedHosts.getClass();
        client.getClass();
        userAgent.getClass();
        this.scriptName = scriptName;
        this.source = source;
        this.allowedHosts = allowedHosts;
        this.client = client;
        this.userAgent = userAgent;
        // The public field is a short. Values up to 32767 keep their value, and larger ones wrap: 40000
        // becomes -25536. The deadline uses the full long value.
        this.timeoutMillis = (short)timeoutMillis;
        this.timeoutLimitMillis = timeoutMillis;
    }

    /**
     * Order matters: __host and __userAgent exist before the prelude runs, the prelude runs before
     * the script, and __call is read last. If any step throws, scope and callFunction stay null
     * and the next call rebuilds everything.
     */
    public final Function prepare(Context context) {
        Function functionSafe = this.callFunction;
        if (functionSafe != null) {
            return functionSafe;
        }
        ScriptableObject scriptableObject = context.initSafeStandardObjects();
        HostFunction hostFunction = new HostFunction();
        ScriptableObject.putProperty(scriptableObject, "__host", hostFunction);
        ScriptableObject.putProperty(scriptableObject, "__userAgent", this.userAgent);
        context.evaluateString(scriptableObject, ScriptEngine.prelude, "prelude.js", 1, null);
        String fileName = ResultFailure.o(this.scriptName, ".js");
        context.evaluateString(scriptableObject, this.source, fileName, 1, null);
        // If neither prelude nor script defines __call, Rhino returns NOT_FOUND and the cast to
        // Function throws ClassCastException, which run reports as a ScriptFailure.
        Object property = ScriptableObject.getProperty(scriptableObject, "__call");
        property.getClass();
        Function function = (Function)property;
        this.scope = scriptableObject;
        this.callFunction = function;
        return function;
    }

    /**
     * Returns the script's JSON result, or null for JSON null. With a 5000 ms limit started at
     * time T, the script is stopped once the clock passes T+5000. The finally block clears the
     * deadline and exits the context even when run throws, so the next script on this thread
     * starts without the old deadline.
     */
    public final JsonNode execute(String name, JsonNode ... args) {
        name.getClass();
        this.failed = false;
        Context context = contextFactory.enterContext();
        Long deadlineMs = System.currentTimeMillis() + this.timeoutLimitMillis;
        deadline.set(deadlineMs);
        Object result;
        try {
            context.getClass();
            result = this.run(context, name, args);
        }
        finally {
            deadline.remove();
            Context.exit();
        }
        return (JsonNode) result;
    }

    // Calls the script's entry function with the query and the JSON-encoded arguments; a JSON null result becomes null.
    private Object run(Context context, String query, JsonElement[] arguments) {
        try {
            Function function = this.prepare(context);
            ScriptableObject scope = this.scope;
            Json codec = Json.Default;
            // The return value of __call is turned into a string and parsed; a script returning
            // undefined yields the text undefined, which fails to parse and becomes a
            // ScriptFailure.
            String output = Context.toString(function.call(context, scope, scope,
                    new Object[]{query, codec.encodeToString(JsonArray.Companion.serializer(),
                            new JsonArray(ArraysKt.toList(arguments)))}));
            output.getClass();
            JsonElement value = codec.parseToJsonElement(output);
            return value instanceof JsonNull ? null : value;
        } catch (RhinoException e) {
            String message;
            throw new ScriptFailure(this.scriptName, (message = e.getMessage()) == null ? "script error" : message, e);
        } catch (TimeoutError timeout) {
            throw new ScriptFailure(this.scriptName, "ran too long", timeout, false);
        } catch (RuntimeException e) {
            String message;
            throw new ScriptFailure(this.scriptName, (message = e.getMessage()) == null ? e.toString() : message, e);
        }
    }

    /**
     * Encodes a JSON object with keys statusCode, status, body and error in that order; both
     * status keys carry the same value and a null error is written as JSON null.
     */
    public static String errorJson(int status, String body, String error) {
        Json moduleDescriptor = Json.Default;
        Serializer serializer = (Serializer) JsonObject.Companion.serializer();
        JsonPrimitive statusCodeValue = JsonDefaults.b(status);
        Pair2 pair = new Pair2("statusCode", statusCodeValue);
        JsonPrimitive statusValue = JsonDefaults.b(status);
        Pair2 pair2 = new Pair2("status", statusValue);
        JsonPrimitive bodyValue = JsonDefaults.c(body);
        Pair2 pair3 = new Pair2("body", bodyValue);
        JsonPrimitive errorValue = error == null ? JsonNull.INSTANCE : JsonDefaults.c(error);
        Map map = MapsKt.mapOf(pair, pair2, pair3, new Pair("error", errorValue));
        return moduleDescriptor.encodeToString(serializer, new JsonObject(map));
    }
}
