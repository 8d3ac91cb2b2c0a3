/*
 * Runs one step of a web player and sign-in flow on a SignInController, with the step picked by
 * the opcode byte. Tasks are posted on the host's mainHandler, and several of the host's runnables
 * (reload, resume, retry) are themselves instances of this class. Most steps first check the
 * host's stopped, destroyed, foreground, ready or page state flags, so a task posted earlier does
 * nothing once the state has moved on. The others reload pages, replace the WebView, clear cookies
 * or purge removed profiles.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;


public final class WebPlayerTask implements Runnable {
    public final byte opcode;
    public final SignInController host;

    public WebPlayerTask(SignInController host, byte opcode) {
        this.opcode = opcode;
        this.host = host;
    }

    @Override
    public final void run() {
        byte opcode = this.opcode;
        SignInController host = this.host;
        switch (opcode) {
            case 0:
                // Acts only in the background, while stopped, on a page matching the player origin
                // that is not an auth URL. A new WebView is posted only if allowLoadAttempt allows
                // it, and otherwise the case is just logged.
                if ((!host.isForeground)
                        && host.stopped
                        && o59.h0((String) host.pageUrlStore.getValue(), "https://open.spotify.com/", false)
                        && !SignInController.isAuthUrl((String) host.pageUrlStore.getValue())) {
                    if (!host.allowLoadAttempt()) {
                        Log2 log = Log2.INSTANCE;
                        Log2.e("player never started on this page (no DRM request); new WebViews used up for now");
                    } else {
                        Log2 log = Log2.INSTANCE;
                        Log2.e("player never started on this page (no DRM request 10 s after load): new WebView");
                        host.mainHandler.post(new WebViewTask(host, null, (byte) 0));
                    }
                }

                return;
            case 1:
                // Reloads the player root only while it is stopped and not ready, and only when
                // the network store reports a connection. The attempt number logged is
                // playerRetryIndex plus one.
                if ((host.stopped) && !(Boolean) host.readyStore.getValue()) {
                    if (!(Boolean) host.networkStore.getValue()) {
                        Log2 log = Log2.INSTANCE;
                        Log2.e("player page: offline, loaded again when the network is back");
                    } else {
                        Log2 log = Log2.INSTANCE;
                        Log2.e("player page: load again (attempt " + (host.playerRetryIndex + 1) + ")");
                        host.webView.stopLoading();
                        host.webView.loadUrl(host.getPlayerRootUrl());
                    }
                }

                return;
            case 2:
                // Gives up on the load: it is stopped and reported as failed if the page is still
                // not ready.
                if ((host.stopped) && !(Boolean) host.readyStore.getValue()) {
                    host.webView.stopLoading();
                    host.onPlayerLoadFailed("still loading after 25 s");
                }

                return;
            case 3:
                if (host.pageStateStore.getValue() == LoadState.LOADING) {
                    // While the page is loading, counts the body's trimmed text length plus its
                    // input, button and link elements, or 0 without a body. The result goes to a
                    // PageContentCallback, with variant 0 here and 1 in opcode 4.
                    host.webView.evaluateJavascript("(function(){var b=document.body;if(!b)return 0;return (b.innerText||'').trim().length+b.querySelectorAll('input,button,a').length})()", new PageContentCallback(host, (byte) 0));
                }

                return;
            case 4:
                if (host.pageStateStore.getValue() == LoadState.LOADING) {
                    host.webView.evaluateJavascript("(function(){var b=document.body;if(!b)return 0;return (b.innerText||'').trim().length+b.querySelectorAll('input,button,a').length})()", new PageContentCallback(host, (byte) 1));
                }

                return;
            case 6:
                if (!host.destroyed) {
                    // Skipped once destroyed. Otherwise it pushes the render deadline by 3000 ms
                    // and schedules the reload runnable 240000 ms (four minutes) later.
                    host.extendRenderDeadline(3000L);
                    host.mainHandler.postDelayed(host.reloadRunnable, 240000L);
                }

                return;
            case 8:
                Handler handler = host.mainHandler;
                // Pending retry and load-check tasks are removed first, so they cannot fire on the
                // login page.
                handler.removeCallbacks(host.retryRunnable);
                handler.removeCallbacks(host.loadCheckRunnable);
                host.configureUserAgent();
                host.webView.loadUrl("https://accounts.spotify.com/login?continue=https%3A%2F%2Fopen.spotify.com%2F");
                return;
            case 10:
                host.updateRendererPriority();
                // The pending resume task is removed before reposting, so at most one is queued.
                host.mainHandler.removeCallbacks(host.resumeRunnable);
                handler = host.mainHandler;
                WebPlayerTask resumeTask = host.resumeRunnable;
                long delay = host.renderDeadline;
                delay -= SystemClock.uptimeMillis();
                long clampedDelay = delay;
                // A deadline already passed gives a delay of 0. For example, a deadline of 5000 at
                // uptime 3000 waits 2000 ms, while at uptime 6000 the -1000 is clamped to 0 and
                // runs at once.
                if (delay < 0L) {
                    clampedDelay = 0L;
                }

                handler.postDelayed(resumeTask, clampedDelay);
                return;
            case 11:
                host.purgeRemovedProfiles();
                return;
            case 12:
                handler = host.mainHandler;
                WebPlayerTask retryTask = host.retryRunnable;
                // Retries only after a failure, while stopped and not ready. The index resets to
                // 0, and the queued retry is removed before running it directly, so it does not
                // run twice.
                if ((host.playerFailed) && (host.stopped) && !(Boolean) host.readyStore.getValue()) {
                    host.playerRetryIndex = 0;
                    handler.removeCallbacks(retryTask);
                    retryTask.run();
                }

                return;
            case 13:
                host.configureUserAgent();
                AfterCookiesTask clearedTask = new AfterCookiesTask(host, (byte) 7);
                // Cookies are cleared first, and the AfterCookiesTask with variant 7 is handed to
                // the callback.
                host.getCookieManager().removeAllCookies(new CookieClearCallback(host, clearedTask, (byte) 1));
                return;
            case 14:
                // A new WebView is used only if there were earlier attempts, it is in the
                // background on a page matching the player origin, and allowLoadAttempt agrees.
                // Otherwise the player root is loaded in the current WebView.
                if ((host.attempts > 0) && (!host.isForeground) && o59.h0((String) host.pageUrlStore.getValue(), "https://open.spotify.com/", false) && host.allowLoadAttempt()) {
                    Log2 log = Log2.INSTANCE;
                    Log2.e("reload: the player never started on this page (no DRM request): new WebView instead");
                    host.mainHandler.post(new WebViewTask(host, null, (byte) 0));
                } else {
                    host.webView.loadUrl(host.getPlayerRootUrl());
                }

                return;
            case 9:
                // Clears the stopped flag before blanking the page.
                host.stopped = false;
                host.webView.loadUrl("about:blank");
                break;
            case 5:
                host.updateRendererPriority();
                break;
            case 7:
                // Removes the signed_in_since preference, updates the account store, then clears
                // cookies, with AfterCookiesTask variant 5 following.
                host.getPreferences().edit().remove("signed_in_since").apply();
                host.accountStore.update(new AccountUpdate(host, (byte) 1));
                host.configureUserAgent();
                AfterCookiesTask signedOutTask = new AfterCookiesTask(host, (byte) 5);
                host.getCookieManager().removeAllCookies(new CookieClearCallback(host, signedOutTask, (byte) 1));
                return;
            case 15:
                host.purgeRemovedProfiles();
                break;
            default:
                // Every opcode not listed above also purges removed profiles, as do 11 and 15.
                host.purgeRemovedProfiles();
                return;
        }

    }
}
