/*
 * Sends one blocking HTTP request through the held OkHttpClient and returns the status code with
 * the body read as a string. Every header in the map is set on the request, and its Content-Type
 * entry also gives the body's media type.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client catalog scripts reach through __host: one request, answered with status and body.
 */
public final class ErrorReportSink {
    public final OkHttpClient http;

    public ErrorReportSink(OkHttpClient http) {
        this.http = http;
    }

    public HttpResponse I(String method, String url, Map<String, String> headers, String body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String contentType = headers.get("Content-Type");
        // With no body, POST, PUT and PATCH still get an empty one, because OkHttp's method()
        // rejects those methods without a body; any other method sends none.
        RequestBody requestBody = body != null
                ? RequestBody.create(body, contentType != null ? MediaType.parse(contentType) : null)
                : method.equals("POST") || method.equals("PUT") || method.equals("PATCH") ? RequestBody.create(new byte[0], null) : null;
        builder.method(method, requestBody);
        try (Response response = http.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            return new HttpResponse(response.code(), responseBody != null ? responseBody.string() : "");
        }
    }
}
