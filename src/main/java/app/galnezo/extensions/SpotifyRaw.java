package app.galnezo.extensions;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * The raw Spotify side offered to extensions: a service call, a raw path or a
 * gql operation by name.
 */
public interface SpotifyRaw {
    Object get(String str, Continuation continuation);

    Object gql(String str, JsonObject jsonMap, Continuation continuation);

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
    default Object request(String service, String method, byte[] body, Map<String, String> headers, Continuation continuation) {
        throw new UnsupportedOperationException("this app has no raw Spotify requests for extensions");
    }

    Object service(String str, String str2, List<? extends JsonElement> list, Continuation continuation);
}
