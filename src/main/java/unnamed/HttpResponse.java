package unnamed;

/**
 * A response of the script HTTP client: the status code and the body text.
 */
public final class HttpResponse {
    public final int a;
    public final String b;

    public HttpResponse(int status, String body) {
        this.a = status;
        this.b = body;
    }
}
