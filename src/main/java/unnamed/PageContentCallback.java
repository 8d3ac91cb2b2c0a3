package unnamed;

import android.webkit.ValueCallback;

/**
 * The answer of the sign-in page probe (WebPlayerTask 3 and 4): the page's text length plus its
 * inputs, buttons and links, 0 while it shows nothing. Something shown ends the load. An empty page
 * is probed again (kind 0, up to 20 times, 500 ms apart) or fails the load (kind 1, the final check).
 */
public final class PageContentCallback implements ValueCallback<String> {
    public final SignInController controller;
    public final byte kind;

    public PageContentCallback(SignInController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        SignInController c = controller;
        if (c.pageStateStore.getValue() != LoadState.LOADING) {
            return;
        }
        int content;
        try {
            content = (int) Double.parseDouble(value == null ? "0" : value);
        } catch (NumberFormatException e) {
            content = 0;
        }
        if (content > 0) {
            c.setPageState(LoadState.NONE);
            return;
        }
        if (kind == 0 && c.loadAttempts < 20) {
            c.loadAttempts++;
            c.mainHandler.postDelayed(c.stallRunnable, 500L);
        } else if (kind != 0) {
            c.onLoadFailed("sign-in page still empty");
        }
    }
}
