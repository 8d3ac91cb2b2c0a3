/*
 * IOException that keeps the request's DataSpec, the URI reached after redirects, the response
 * headers and the byte count loaded so far, with the underlying failure as its cause.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpResponseException extends IOException {
    public final DataSpec dataSpec;
    public final Uri uriAfterRedirects;
    public final Map<String, List<String>> responseHeaders;
    public final long bytesLoaded;

    public HttpResponseException(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long bytesLoaded, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uriAfterRedirects = uri;
        this.responseHeaders = responseHeaders;
        this.bytesLoaded = bytesLoaded;
    }
}
