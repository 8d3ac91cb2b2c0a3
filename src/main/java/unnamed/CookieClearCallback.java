package unnamed;

import android.webkit.ValueCallback;

/** Kind 1: the sign-in page's cookies are cleared; they are written out and then next runs on the main thread. */
public final class CookieClearCallback implements ValueCallback<Boolean> {
    public final SignInController controller;
    public final Runnable next;
    public final byte kind;

    public CookieClearCallback(SignInController controller, Runnable next, byte kind) {
        this.controller = controller;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
        controller.getCookieManager().flush();
        controller.mainHandler.post(next);
    }
}
