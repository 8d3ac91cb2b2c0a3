/*
 * Runs one of three deferred UI jobs, picked by the kind byte that its constructor sets. It either
 * shows a toast about adding an item, asks a fragment for its enter-transition callback, or moves
 * a controller's web view into a container as a full-size foreground view or a hidden one-pixel
 * view. target, extra and enabled hold different objects per kind and are cast back in run, so
 * each kind must come from its own constructor.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import app.revera.R;

import java.util.WeakHashMap;

public final class DeferredUiAction implements Runnable {
    /**
     * 0, 1 or 2; run treats any value other than 0 and 1 as the web-view case.
     */
    public final byte kind;
    public final Object target;
    public final Object extra;
    /**
     * Means success for the toast, pop for the transition and foreground for the web view.
     */
    public final boolean enabled;

    public DeferredUiAction(SignInController controller, ViewGroup container, boolean foreground) {
        this.kind = 2;
        this.target = controller;
        this.extra = container;
        this.enabled = foreground;
    }

    public DeferredUiAction(boolean isFromLocal, Context context, ItemRef song) {
        this.kind = 0;
        this.enabled = isFromLocal;
        this.target = context;
        this.extra = song;
    }

    public DeferredUiAction(FragmentHolder holder, FragmentHolder transaction, boolean isPop, TransitionToken token) {
        this.kind = 1;
        this.target = holder;
        this.extra = transaction;
        this.enabled = isPop;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        boolean isPop = this.enabled;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                Context context = (Context) target;
                ItemRef song = (ItemRef) extra;
                String resultBox;
                // True shows the added-to message with the item's name, and false shows the
                // refusal message.
                if (isPop) {
                    resultBox = context.getString(R.string.local_added_to, song.name);
                } else {
                    resultBox = context.getString(R.string.playlist_change_refused);
                }
                resultBox.getClass();
                Toast.makeText(context, resultBox, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                FragmentHolder holder = (FragmentHolder) target;
                FragmentHolder transaction = (FragmentHolder) extra;
                ResultCaller holderFragment = holder.fragment;
                ResultCaller transactionFragment = transaction.fragment;
                TransitionBackend helper = TransitionHelper.instance;
                // On pop the incoming transaction's fragment is asked, otherwise the holder's.
                if (isPop) {
                    transactionFragment.getEnterTransitionCallback();
                } else {
                    holderFragment.getEnterTransitionCallback();
                }
                break;
            default:
                SignInController controller = (SignInController) target;
                ViewGroup container = (ViewGroup) extra;
                controller.container = container;
                StateFlow pageState = controller.pageState;
                controller.pageReady = isPop;
                Context webViewContext = controller.webView.getContext();
                // Rebasing moves the view's context onto the container's in foreground and back to
                // the application context otherwise. A web view built with any other kind of
                // context keeps it.
                MutableContextWrapper wrapper = webViewContext instanceof MutableContextWrapper
                        ? (MutableContextWrapper) webViewContext
                        : null;
                if (wrapper != null) {
                    Context newBase = isPop
                            ? container.getContext()
                            : controller.application.getApplicationContext();
                    wrapper.setBaseContext(newBase);
                }
                // A view can have only one parent, so it is removed from its current parent before
                // addView.
                ViewParent parent = controller.webView.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    parentGroup.removeView(controller.webView);
                }
                // In background the view stays attached but is sized 1 by 1 pixel.
                int widthHeight = isPop ? ViewGroup.LayoutParams.MATCH_PARENT : 1;
                container.addView(controller.webView, new ViewGroup.LayoutParams(widthHeight, widthHeight));

                PlayerWebView webView = controller.webView;
                AttachListener listener = new AttachListener(webView, controller, (byte) 16);
                WeakHashMap viewMap = ViewCompatCache.views;
                ViewCompat.setListener(webView, listener);

                if (isPop) {
                    ViewLayoutUtils.fillParent(webView);
                } else {
                    // Only margin layout params get their margins zeroed and written back; other
                    // params are left as they are.
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        params = (ViewGroup.LayoutParams) params;
                    } else {
                        params = null;
                    }
                    ViewGroup.MarginLayoutParams marginParams =
                            params instanceof ViewGroup.MarginLayoutParams
                                    ? (ViewGroup.MarginLayoutParams) params
                                    : null;
                    if (marginParams != null) {
                        marginParams.setMargins(0, 0, 0, 0);
                        webView.setLayoutParams(marginParams);
                    }
                }

                // The view stays transparent while the page is loading or has failed, even in
                // foreground.
                webView.setAlpha(
                        pageState.getValue() == LoadState.LOADING ||
                                pageState.getValue() == LoadState.FAILED
                                ? 0.0F
                                : 1.0F
                );
                webView.setVisibility(isPop ? View.VISIBLE : View.INVISIBLE);
                // In background the view and its descendants are hidden from accessibility and
                // cannot take focus.
                webView.setImportantForAccessibility(
                        isPop ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                );
                webView.setFocusable(isPop);
                webView.setFocusableInTouchMode(isPop);
                webView.setDescendantFocusability(
                        isPop ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS
                );
                if (isPop) {
                    webView.requestFocus();
                }
                webView.requestLayout();
                if (isPop) {
                    webView.postInvalidateOnAnimation();
                }

                // The root page loads only for a stopped controller with no stored page URL, no
                // attempts and page state NONE, so reattaching a started page does not reload it.
                if (controller.stopped
                        && ((CharSequence) controller.pageUrlStore.getValue()).length() == 0
                        && controller.attempts == 0
                        && pageState.getValue() == LoadState.NONE) {
                    webView.loadUrl(controller.getPlayerRootUrl());
                }

                break;
        }
    }
}
