package app.galnezo.extensions;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.JsonNode;
import unnamed.JsonMap;
import unnamed.CallContinuation;

/**
 * The raw Spotify side offered to extensions: a service call, a raw path or a
 * gql operation by name.
 */
public interface SpotifyRaw {
    Object get(String str, CallContinuation continuation);

    Object gql(String str, JsonMap jsonMap, CallContinuation continuation);

    /** Whether the named operation is a mutation. */
    boolean isMutation(String str);

    /**
     * The names of the gql operations available.
     */
    Set<String> operations();

    /**
     * A raw request with an optional body and extra headers. The default
     * implementation refuses.
     */
    default Object request(String service, String method, byte[] body, Map<String, String> headers, CallContinuation continuation) {
        throw new UnsupportedOperationException("this app has no raw Spotify requests for extensions");
    }

    Object service(String str, String str2, List<? extends JsonNode> list, CallContinuation continuation);
}
