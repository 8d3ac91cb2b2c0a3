package unnamed;

import kotlin.Unit;

/**
 * Runs once the sign-in page's cookies are cleared. Kind 5 (signed out): the session signs out,
 * the page's storage and cache go too, then as kind 7. Kind 7: the sign-in page loads again from the start.
 */
public final class AfterCookiesTask implements Runnable {
    public final SignInController controller;
    public final byte kind;

    public AfterCookiesTask(SignInController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        SignInController c = controller;
        if (kind == 5) {
            if (SpotifyIntegration.INSTANCE.isInitialized()) SpotifyIntegration.session.signOut();
            new WebViewTask(c, () -> {
                new AfterCookiesTask(c, (byte) 7).run();
                return Unit.INSTANCE;
            }, (byte) 1).run();
            return;
        }
        c.beginLoad();
        new WebPlayerTask(c, (byte) 8).run();
    }
}
