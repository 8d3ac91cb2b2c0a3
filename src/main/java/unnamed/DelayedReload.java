package unnamed;

/**
 * Starts the player page delayMs after it runs: the sign-in WebView was made again while the player
 * was wanted (WebViewTask, 1.5 s), or the app left the foreground with a start pending
 * (PlaybackRunnable, 4 s; it names this DelayedLogin).
 */
public final class DelayedReload implements Runnable {
    public final SignInController controller;
    public final long delayMs;

    public DelayedReload(SignInController controller, long delayMs) {
        this.controller = controller;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        SignInController c = controller;
        c.mainHandler.postDelayed(() -> {
            c.stopped = true;
            c.webView.loadUrl(c.getPlayerRootUrl());
        }, delayMs);
    }
}
