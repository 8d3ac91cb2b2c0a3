/*
 * Exposes a message channel to page scripts through the JavascriptInterface postMessage.
 * generateSecret creates a random hex secret. buildInjectionScript produces script that wraps the
 * page's channel object so that each message is sent as secret, dot, payload. postMessage forwards
 * only the payload of correctly prefixed messages to the handler, and counts and logs every other
 * message. The secret starts empty, so every message is refused until generateSecret has run.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class PageMessageChannel {
    public final String channelName;
    public final s13 handler;
    public volatile String secret = "";
    public final AtomicInteger refusedCount = new AtomicInteger();

    public PageMessageChannel(String channelName, s13 handler) {
        this.channelName = channelName;
        this.handler = handler;
    }

    public final void generateSecret() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        // Sixteen random bytes, each formatted as two hex digits, give a 32-character secret. The
        // join uses no separator, prefix or postfix, and the limit of -1 means no truncation.
        this.secret = ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> String.format("%02x", b));
    }

    public final String buildInjectionScript() {
        String name = this.channelName;
        String channelSecret = this.secret;
        // The script runs only in the top frame and skips a channel that is missing or already
        // marked as wrapped. It replaces the channel with the wrapper, falling back to plain
        // assignment when defineProperty throws. The secret is embedded as it is at call time, so
        // a later generateSecret makes messages from earlier scripts fail the check.
        return StringsKt.trimIndent(StringUtils2.buildString("\n        (() => {\n          if (window !== window.top) return;\n          const raw = window.", name, ";\n          if (!raw || raw.__msp) return;\n          const wrapper = { __msp: true, postMessage: (m) => raw.postMessage('", channelSecret, ".' + m) };\n          try { Object.defineProperty(window, '").append(this.channelName).append("', { value: wrapper }); } catch (e) { window.").append(this.channelName).append(" = wrapper; }\n        })();\n    ").toString());
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        message.getClass();
        String channelSecret = this.secret;
        // A message passes only when the secret is non-empty, the message is longer than the
        // secret, the o59.h0 check against the secret holds, and a dot sits at the secret's
        // length. With secret abc, the message abc.next forwards next.
        if (channelSecret.length() == 0 || message.length() <= channelSecret.length() || !o59.h0(message, channelSecret, false) || message.charAt(channelSecret.length()) != '.') {
            int refused = this.refusedCount.incrementAndGet();
            Log2 logger = Log2.INSTANCE;
            // The refusal count covers the object's whole lifetime. Each refusal goes to
            // Log2.logThrottled with a key built from the channel name and an interval of 60000L.
            Log2.logThrottled("channel-refused-".concat(this.channelName), 60000L, this.channelName + " message without the page's secret ignored (" + refused + " so far)");
            return;
        }
        this.handler.invoke(message.substring(channelSecret.length() + 1));
    }
}
