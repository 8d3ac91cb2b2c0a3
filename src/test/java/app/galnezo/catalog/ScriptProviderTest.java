package app.galnezo.catalog;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import okhttp3.OkHttpClient;

import org.junit.Test;

import unnamed.ErrorReportSink;
import unnamed.ScriptSource;

public class ScriptProviderTest {

    @Test
    public void searchRunsTheScriptAfterInitialize() throws Exception {
        String script = "var country;\n"
                + "function initialize(config) { country = config.countryCode; }\n"
                + "function search(q) {\n"
                + "  var r = http.get('https://elsewhere.test/search?q=' + q);\n"
                + "  return { query: q, country: country, status: r.status, error: r.error };\n"
                + "}\n";
        JsonElement config = Json.Default.parseToJsonElement("{\"countryCode\":\"SE\"}");
        ScriptProvider provider = new ScriptProvider(
                new ScriptSource("deezer", Collections.singleton("api.deezer.com")),
                script, null, new ErrorReportSink(new OkHttpClient()), "test-agent", 5000L,
                new JsonElement[]{config});
        Object answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.search("abba", continuation));
        assertEquals("{\"query\":\"abba\",\"country\":\"SE\",\"status\":0,\"error\":\"host not allowed\"}",
                answer.toString());
    }
}
