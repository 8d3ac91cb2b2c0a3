package app.galnezo.catalog;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import unnamed.ActionHandler;
import unnamed.ArrayUtils;
import unnamed.CharsetConstants;
import unnamed.EmptyBody;
import unnamed.ErrorReportSink;
import unnamed.HttpResponse;
import unnamed.Intrinsics;
import unnamed.JsonDefaults;
import unnamed.JsonNode;
import unnamed.JsonNull;
import unnamed.JsonObject;
import unnamed.JsonPrimitive;
import unnamed.LinkIconCache;
import unnamed.MapBuilder;
import unnamed.MapPlus;
import unnamed.ModuleDescriptor;
import unnamed.Pair2;
import unnamed.Result;
import unnamed.ResultFailure;
import unnamed.Serializer;
import unnamed.StringUtils2;

/**
 * Runs one script in its own Rhino scope and gives it a __host function for HTTP calls, limited to
 * https and allowedHosts.
 */
public final class ScriptEngine {

    public ScriptableObject scope;

    public Function callFunction;

    /**
     * Set when a request in the current execute call hits a network error, a 429 or a 5xx status.
     * It is cleared at the start of each execute.
     */
    public boolean failed;

    public final String scriptName;

    public final String source;

    public final Set<String> allowedHosts;

    public final ErrorReportSink client;

    public final String userAgent;

    public final short timeoutMillis;

    public static final String prelude;

    // Per-thread time limit for the running script, checked by the context factory.
    public static final ThreadLocal<Long> deadline;

    public static final ScriptContextFactory contextFactory;

    static {
        URL url = ScriptEngine.class.getResource("metadata/prelude.js");
        // A missing prelude resource fails class initialization here, not on first use.
        url.getClass();
        Charset charset = CharsetConstants.a;
        byte[] bytes = LinkIconCache.x(url);
        prelude = new String(bytes, charset);
        deadline = new ThreadLocal<>();
        contextFactory = new ScriptContextFactory();
    }

    /**
     * The request function scripts call with method, url, headers as a JSON object string, and an
     * optional body. It returns a JSON string for a blocked host, a response or a network error.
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
                    // A URL that fails to parse is refused through the failure branch below.
                    URI uri = new URI(url);
                    String host = uri.getHost();
                    // URLs without a host, such as relative ones, are refused.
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
                            // An empty allowedHosts refuses every URL.
                            if (!(hosts instanceof Collection) || !((Collection<?>) hosts).isEmpty()) {
                                for (String suffix : hosts) {
                                    // Entries are compared with the lowercased host, so an entry
                                    // containing capitals never matches by equality.
                                    if (!lowerHost.equals(suffix) && !StringsKt.endsWith(lowerHost, "." + suffix, false)) {
                                        continue;
                                    }
                                    matches = true;
                                    break match;
                                }
                            }
                        }
                        matches = false;
                    }
                    outcome = Result.constructor_impl(matches);
                } catch (Throwable e) {
                    outcome = ResultFailure.k(e);
                }
                allowed = (Boolean) (Result.isFailure_impl(outcome) ? Boolean.FALSE : outcome);
            }
            if (!allowed) {
                // A blocked host returns status 0 and leaves failed unchanged.
                return ScriptEngine.errorJson(0, "", "host not allowed");
            }
            Object parsedHeaders;
            try {
                ModuleDescriptor json = ModuleDescriptor.d;
                // A missing, non-JSON or non-object headers argument lands in the catch, and the
                // request then carries no extra headers.
                String headersJson = Context.toString(objectArray[2]);
                headersJson.getClass();
                JsonNode node = json.e(headersJson);
                node.getClass();
                Map<?, ?> jsonHeaders = (JsonObject) node;
                Map<Object, Object> converted = new LinkedHashMap<>(MapBuilder.Q(jsonHeaders.size()));
                for (Map.Entry<?, ?> entry : jsonHeaders.entrySet()) {
                    converted.put(entry.getKey(), JsonDefaults.k((JsonNode) entry.getValue()).getContent());
                }
                parsedHeaders = Result.constructor_impl(converted);
            } catch (Throwable e) {
                parsedHeaders = ResultFailure.k(e);
            }
            EmptyBody emptyHeaders = EmptyBody.INSTANCE;
            Map headers = (Map) (Result.isFailure_impl(parsedHeaders) ? emptyHeaders : parsedHeaders);
            Object bodyArgument = ArrayUtils.p0(3, objectArray);
            String body;
            if (bodyArgument != null) {
                // A JavaScript undefined body is treated as no body.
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
                HttpResponse response = ScriptEngine.this.client.I(method, url, MapPlus.V(MapBuilder.R(new Pair2("User-Agent", ScriptEngine.this.userAgent)), headers), body);
                int status = response.a;
                // Throttling and server errors mark the run failed, but the response still goes
                // back to the script.
                if (status == 429 || status >= 500) {
                    ScriptEngine.this.failed = true;
                }
                return ScriptEngine.errorJson(status, response.b, null);
            }
            catch (IOException e) {
                // Network errors mark the run failed and reach the script as status 0 with the
                // exception message.
                ScriptEngine.this.failed = true;
                String message = e.getMessage();
                return ScriptEngine.errorJson(0, "", message == null ? "network error" : message);
            }
        }
    }

    /**
     * Thrown by the context factory once the deadline passes. It propagates out of execute after
     * the finally block clears the deadline.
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
        // Stored as a short. Values up to 32767 keep their value, and larger ones wrap: 40000
        // becomes -25536.
        this.timeoutMillis = (short)timeoutMillis;
    }

    /**
     * Builds the scope on the first call and caches it. Later calls return callFunction, so the
     * prelude and the script source run once per engine.
     */
    public final Function prepare(Context context) {
        Function functionSafe = this.callFunction;
        if (functionSafe != null) {
            return functionSafe;
        }
        ScriptableObject scriptableObject = context.initSafeStandardObjects();
        HostFunction hostFunction = new HostFunction();
        // __host and __userAgent must exist before the prelude runs so that it can refer to them.
        ScriptableObject.putProperty(scriptableObject, "__host", hostFunction);
        ScriptableObject.putProperty(scriptableObject, "__userAgent", this.userAgent);
        context.evaluateString(scriptableObject, ScriptEngine.prelude, "prelude.js", 1, null);
        String fileName = ResultFailure.o(this.scriptName, ".js");
        // The script runs after the prelude, so it can use or replace what the prelude defines.
        context.evaluateString(scriptableObject, this.source, fileName, 1, null);
        // If neither the prelude nor the script defines __call as a function, the cast below
        // fails.
        Object property = ScriptableObject.getProperty(scriptableObject, "__call");
        property.getClass();
        Function function = (Function)property;
        // Fields are set only after both evaluations succeed, so a failing script leaves nothing
        // cached and the next call rebuilds the scope.
        this.scope = scriptableObject;
        this.callFunction = function;
        return function;
    }

    /**
     * Runs one named action with JSON arguments under a per-thread deadline and returns its JSON
     * result.
     */
    public final JsonNode execute(String name, JsonNode ... args) {
        name.getClass();
        // Reset so that failed reports only requests made during this call.
        this.failed = false;
        ActionHandler handler = new ActionHandler(this, name, args, (byte) 21);
        Context context = contextFactory.enterContext();
        // For example, timeoutMillis 5000 at time 1000 gives a deadline of 6000.
        Long deadlineMs = System.currentTimeMillis() + this.timeoutMillis;
        deadline.set(deadlineMs);
        Object result;
        try {
            context.getClass();
            result = handler.invoke(context);
        }
        finally {
            // Removed so a later script on this thread is not cut off by a stale deadline. exit
            // pairs with enterContext above.
            deadline.remove();
            Context.exit();
        }
        return (JsonNode) result;
    }

    /**
     * Builds the JSON string returned to scripts for every outcome, not only errors. The status
     * appears as both statusCode and status, and error is JSON null when none is given.
     */
    public static String errorJson(int status, String body, String error) {
        ModuleDescriptor moduleDescriptor = ModuleDescriptor.d;
        Serializer serializer = (Serializer) JsonObject.Companion.serializer();
        JsonPrimitive statusCodeValue = JsonDefaults.b(status);
        Pair2 pair = new Pair2("statusCode", statusCodeValue);
        JsonPrimitive statusValue = JsonDefaults.b(status);
        Pair2 pair2 = new Pair2("status", statusValue);
        JsonPrimitive bodyValue = JsonDefaults.c(body);
        Pair2 pair3 = new Pair2("body", bodyValue);
        JsonPrimitive errorValue = error == null ? JsonNull.INSTANCE : JsonDefaults.c(error);
        Map map = MapPlus.T(pair, pair2, pair3, new Pair2("error", errorValue));
        return moduleDescriptor.d(serializer, new JsonObject(map));
    }
}
