/*
 * Exercises a script-driven catalog provider by calling its suspend methods from Java, each
 * wrapped in runBlocking with a lambda that hands the continuation on. Every provider gets a
 * ScriptSource with one allowed host, a bundled script, an optional downloaded script and an
 * ErrorReportSink. The tests check what search or track returns or throws. A downloaded script
 * that throws or loops forever is answered for by the bundled script. Track lookups get their HTTP
 * answers from an OkHttp interceptor rather than the network.
 */
package app.galnezo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import unnamed.CancellationError;
import unnamed.ErrorReportSink;
import unnamed.NotFoundException;
import unnamed.ScriptSource;

public class ScriptProviderTest {

    @Test
    public void searchRunsTheScriptAfterInitialize() throws Exception {
        // initialize keeps config.countryCode in a script-global, which search then reads. The
        // URL's host is not the source's one allowed host, so the request is refused rather than
        // sent.
        String script = "var country;\n"
                + "function initialize(config) { country = config.countryCode; }\n"
                + "function search(q) {\n"
                + "  var r = http.get('https://elsewhere.test/search?q=' + q);\n"
                + "  return { query: q, country: country, status: r.status, error: r.error };\n"
                + "}\n";
        JsonElement config = Json.Default.parseToJsonElement("{\"countryCode\":\"SE\"}");
        // The single config element is what initialize receives: the answer's country is SE
        // because this object's countryCode is SE.
        ScriptProvider provider = new ScriptProvider(
                new ScriptSource("deezer", Collections.singleton("api.deezer.com")),
                script, null, new ErrorReportSink(new OkHttpClient()), "test-agent", 5000L,
                new JsonElement[]{config});
        Object answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.search("abba", continuation));
        // Status 0 together with the error text shows that http.get returned a refusal object to
        // the script instead of throwing.
        assertEquals("{\"query\":\"abba\",\"country\":\"SE\",\"status\":0,\"error\":\"host not allowed\"}",
                answer.toString());
    }

    /**
     * The fallback script: any answer starting "bundled" came from it, not from the downloaded
     * one.
     */
    private static final String BUNDLED = "function search(q) { return 'bundled ' + q; }";

    /**
     * Shared by the fallback tests: each provider has the bundled script, the given downloaded
     * one, a 300 limit in place of 5000 and no config.
     */
    private static ScriptProvider provider(String downloaded) {
        return new ScriptProvider(new ScriptSource("deezer", Collections.singleton("api.deezer.com")),
                BUNDLED, downloaded, new ErrorReportSink(new OkHttpClient()), "test-agent", 300L, new JsonElement[0]);
    }

    /**
     * Returns the answer's text form, so a script's plain string comes back JSON-quoted, as in
     * "\"bundled abba\"".
     */
    private static String search(ScriptProvider provider) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.search("abba", continuation)).toString();
    }

    @Test
    public void aBrokenDownloadedScriptIsSetAsideForTheBundledOne() throws Exception {
        // The downloaded script throws on every search, so the answer must come from BUNDLED and a
        // set-aside reason must be recorded.
        ScriptProvider provider = provider("function search(q) { throw new Error('broken'); }");
        assertEquals("\"bundled abba\"", search(provider));
        assertNotNull(provider.getSetAsideReason());
    }

    /**
     * The JUnit timeout fails the test instead of hanging the run if the endless loop is never cut
     * off.
     */
    @Test(timeout = 20000)
    public void aDownloadedScriptThatRunsTooLongIsCutOffButKept() throws Exception {
        ScriptProvider provider = provider("function search(q) { while (true) {} }");
        assertEquals("\"bundled abba\"", search(provider));
        // A null reason means the looping script, unlike the throwing one, stays in place for
        // later calls.
        assertNull(provider.getSetAsideReason());
    }

    /** What a track lookup throws when the source answers every request with this status. */
    private static Throwable trackLookupFailure(int status) throws Exception {
        // Every request, to any URL, is answered locally with the given status and an empty text
        // body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(ResponseBody.create("", MediaType.get("text/plain"))).build()).build();
        // The script returns null for any status other than 200, so 404 and 429 look the same to
        // the script itself.
        ScriptProvider provider = new ScriptProvider(new ScriptSource("deezer", Collections.singleton("api.deezer.com")),
                "function track(id) { return http.get('https://api.deezer.com/track/' + id).status == 200 ? { id: id } : null; }",
                null, new ErrorReportSink(client), "test-agent", 5000L, new JsonElement[0]);
        try {
            // The result is ignored: only whether and what the call throws matters here.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> provider.track("1", 0, 10, continuation));
            return null;
        } catch (Exception e) {
            // Returns what the call threw, so the caller can compare its class.
            return e;
        }
    }

    @Test
    public void noAnswerAfterThrottlingIsNotNotFound() throws Exception {
        // The script answers null for both statuses, so the different exception classes can only
        // come from the provider telling 429 apart from 404.
        assertEquals(CancellationError.class, trackLookupFailure(429).getClass());
        assertEquals(NotFoundException.class, trackLookupFailure(404).getClass());
    }
}
