/*
 * Runs one of three sign-in WebView jobs for a SignInController, chosen by kind. Kind 0 tears down
 * the current WebView and builds a fresh one with its counters and page URL reset. It then hands
 * off to the callback, loads the sign-in page, posts a delayed reload or shows a blank page. Kind
 * 1 wipes web storage, using the active profile's storage when profiles are enabled, clears the
 * cache and invokes the callback. Any other kind logs the page state, then gathers a page summary
 * through JavaScript and keeps a delayed report as a fallback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebStorage;

import androidx.webkit.ProfileStore;

public final class WebViewTask implements Runnable {

    public WebViewTask(SignInController controller, Function0 callback, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SignInController c = controller;
                Function0 callback = this.callback;
                Unit unit = Unit.a;
                Handler handler = c.mainHandler;
                // Removing the queued init runnable first keeps it from running later against the
                // swapped-in WebView.
                handler.removeCallbacks(c.initRunnable);
                // stopped and the ready-or-loading probe are captured before the reset below
                // clears them, because the final branch needs the old values.
                boolean wasStopped = c.stopped;
                boolean onlineProbe = (boolean) c.readyStore.getValue() || c.pageStateStore.getValue() != LoadState.NONE;

                ViewGroup parent = c.container;
                // Detaching is tried only when a container exists, and any failure is caught so
                // the teardown goes on.
                if (parent != null) {
                    Object outcome;
                    try {
                        parent.removeView(c.webView);
                        outcome = unit;
                    } catch (Throwable th) {
                        outcome = ErrorMapper.toFailure(th);
                    }
                }

                PlayerWebView webView = c.webView;
                if (webView != null) {
                    webView.cleanup();
                }
                // stopLoading and destroy are wrapped separately, so a failure in either one is
                // reported to CrashReporter and the next step still runs.
                try {
                    c.webView.stopLoading();
                } catch (Throwable th) {
                    CrashReporter.failureOf(th);
                }
                try {
                    c.webView.destroy();
                } catch (Throwable th) {
                    CrashReporter.failureOf(th);
                }

                // The fresh WebView starts with renderer priority updated, attempts at 0, an empty
                // page URL and stopped cleared.
                c.webView = c.createWebView();
                c.updateRendererPriority();
                c.attempts = 0;
                c.pageUrlStore.setValue("");
                c.stopped = false;

                // A container update with pageReady is posted only when the old WebView had a
                // container.
                if (parent != null) {
                    c.postContainerUpdate(parent, c.pageReady);
                }

                // The choices are tried in order. A callback takes over entirely. If the old page
                // was ready or loading, stopped is restored and the sign-in page loads. A
                // controller that was stopped gets a reload posted with a 1500 delay. Otherwise a
                // blank page loads.
                if (callback != null) {
                    callback.invoke();
                } else if (onlineProbe) {
                    c.stopped = wasStopped;
                    c.beginLoad();
                    c.webView.loadUrl("https://accounts.spotify.com/login?continue=https%3A%2F%2Fopen.spotify.com%2F");
                } else if (wasStopped) {
                    handler.post(new DelayedReload(c, 1500L));
                } else {
                    c.webView.loadUrl("about:blank");
                }
                return;
            }
            case 1: {
                SignInController c = controller;
                Function0 callback = this.callback;

                WebStorage storage;
                // With profiles enabled, the active profile's storage is cleared, and the profile
                // is created if absent; otherwise the default WebStorage is cleared.
                if (c.profileEnabled) {
                    storage = ProfileStore.getInstance().getOrCreateProfile(c.activeProfile).getWebStorage();
                    storage.getClass();
                } else {
                    storage = WebStorage.getInstance();
                    storage.getClass();
                }
                storage.deleteAllData();

                // Passing true also removes cached files on disk, not only those in memory.
                c.webView.clearCache(true);
                callback.invoke();
                return;
            }
            default: {
                SignInController c = controller;
                Function0 callback = this.callback;

                // One report function built over recovered and the callback is shared by the
                // timeout and the script result below.
                Ref.BooleanRef recovered = new Ref.BooleanRef();
                Function0 report = new ReportCallback(recovered, callback, (byte) 13);

                String url = (String) c.pageUrlStore.getValue();
                // The URL is sanitized and then cut to 120 characters before logging, so a
                // 300-character URL logs only its first 120 sanitized characters.
                String safe = StringsKt.take(Log2.sanitize(url), 120);
                Object state = c.pageStateStore.getValue();
                int steps = c.checkCount;
                Log2.write("report asked from the sign-in: " + safe + " load=" + state + " steps=" + steps);

                // A page that is neither a login URL nor matched by SpotifyUrls reports at once,
                // and no script runs.
                if (!SignInController.isLoginUrl(url)) {
                    if (!SpotifyUrls.matches(url)) {
                        report.invoke();
                        return;
                    }
                }
                // A report is scheduled 1500 ms later, so one happens even if the script result
                // never arrives.
                c.mainHandler.postDelayed(new TaskRunnable(report, (byte) 15), 1500L);
                // The script returns JSON with host and path, the title cut to 80 characters and
                // the first h1 or h2 heading. It also includes up to six distinct alert or banner
                // texts of at most 160 characters each, up to eight non-hidden input types, a
                // captcha-frame flag and the ready state. On error it returns "failed: " and the
                // message instead.
                String script = "(function(){try{\nvar t=function(e){return (e.innerText||'').replace(/\\s+/g,' ').trim().slice(0,160)};\nvar seen={},msgs=[];\ndocument.querySelectorAll('[role=alert],[aria-live],[data-encore-id*=anner],[class*=rror],[class*=anner],[id*=rror]').forEach(function(e){\nvar s=t(e); if(s&&!seen[s]&&msgs.length<6){seen[s]=1;msgs.push(s)}});\nvar f=[]; document.querySelectorAll('input').forEach(function(i){if(i.type!=='hidden')f.push(i.type+(i.autocomplete?'/'+i.autocomplete:''))});\nvar h=document.querySelector('h1,h2');\nreturn JSON.stringify({path:location.host+location.pathname,title:document.title.slice(0,80),heading:h?t(h):null,\nmessages:msgs,fields:f.slice(0,8),captcha:!!document.querySelector('iframe[src*=captcha],iframe[src*=challenge],[class*=aptcha]'),\nready:document.readyState});\n}catch(e){return 'failed: '+e}})()";
                // The script's result is passed to the same report function through
                // CallbackAdapter.
                c.webView.evaluateJavascript(script, new CallbackAdapter(report, (byte) 2));
                return;
            }
        }
    }

    public final Function0 callback;
    public final SignInController controller;
    public final byte kind;
}
