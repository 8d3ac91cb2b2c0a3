/*
 * Two-mode callback that, when invoked with a composer and a change mask, emits a click target
 * through kd1.Q. The constructor picks the mode and fills the shared generic fields. Mode 0 holds
 * a button state, cache map, controller, manifest and list. Mode 1 holds a page model, dismiss
 * callback, scope and two states. Each mode caches its click handler in the composer and rebuilds
 * it only when a tracked argument changes.
 */
package unnamed;

import android.content.Context;

import app.galnezo.extensions.Manifest;

import com.music.spotui.data.entity.ContextPageModel;

import java.util.List;

public final class ContentPageLambda implements v13 {
    /**
     * Either 0 or 1, set by the constructor; invoke treats any value other than 0 as mode 1.
     */
    public final byte mode;
    public final Object model;
    public final boolean enabled;
    public final Object callback;
    public final Object state;
    public final Object firstExtra;
    public final Object secondExtra;
    public final Context context;
    public final MutableState2 visible;

    public ContentPageLambda(ButtonState buttonState, boolean enabled, CacheMap cacheMap, PageController controller, Manifest manifest, List list, Context context, MutableState2 visible) {
        this.mode = 0;
        this.model = buttonState;
        this.enabled = enabled;
        this.callback = cacheMap;
        this.state = controller;
        this.firstExtra = manifest;
        this.secondExtra = list;
        this.context = context;
        this.visible = visible;
    }

    public ContentPageLambda(bc1 scope, r13 onClick, MutableState2 visible, MutableState2 firstState, MutableState2 secondState, Context context, ContextPageModel pageModel, boolean enabled) {
        this.mode = 1;
        this.enabled = enabled;
        this.context = context;
        this.model = pageModel;
        this.callback = onClick;
        this.state = scope;
        this.visible = visible;
        this.firstExtra = firstState;
        this.secondExtra = secondState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte mode = this.mode;
        cu9 unit = cu9.a;
        og0 empty = h21.a;
        switch (mode) {
            case 0: {
                ButtonState buttonState = (ButtonState) model;
                CacheMap cacheMap = (CacheMap) callback;
                PageController controller = (PageController) state;
                Manifest manifest = (Manifest) firstExtra;
                List list = (List) secondExtra;
                i21 composerArg = (i21) arg1;
                int changed = (Integer) arg2;
                // With changed = 2 the low two bits equal 2, so shouldRun is false; composer.S
                // then decides between emitting and calling composer.V.
                boolean shouldRun = (changed & 3) != 2;
                q23 composer = (q23) composerArg;
                if (composer.S(changed & 1, shouldRun)) {
                    // A hidden state renders no button at all.
                    if (!(buttonState instanceof HiddenButtonState)) {
                        composer.b0(-1997947675);
                        boolean buttonEnabled = true;
                        // The button is disabled only when enabled is true and visible holds
                        // false; with enabled false it stays enabled whatever visible holds.
                        if (this.enabled && !(Boolean) visible.getValue()) {
                            buttonEnabled = false;
                        }
                        // The non-short-circuit | makes every composer check run even after an
                        // earlier one reports a change.
                        boolean argsChanged = composer.g(cacheMap) | composer.i(controller) | composer.i(manifest) | composer.i(list);
                        Context context = this.context;
                        argsChanged = argsChanged | composer.i(context);
                        Object onClick = composer.P();
                        // P returns the cached handler, or h21.a when none is stored; a new j8 is
                        // built and saved with l0 on the first run or after a tracked argument
                        // changed.
                        if (argsChanged || onClick == empty) {
                            j8 lambda = new j8(cacheMap, controller, manifest, list, context, (byte) 5);
                            composer.l0(lambda);
                            onClick = lambda;
                        }
                        kd1.Q((r13) onClick, null, buttonEnabled, null, null, null, v43.E(-936451074, new e(buttonState, (byte) 10), composer), composer,
                                805306368, 506);
                        composer.q(false);
                    } else {
                        // The hidden case still calls b0 and q(false), with its own key, keeping
                        // the same call pattern as the other branch.
                        composer.b0(-1997142884);
                        composer.q(false);
                    }
                } else {
                    composer.V();
                }
                return unit;
            }
            default: {
                ContextPageModel pageModel = (ContextPageModel) model;
                r13 onDismiss = (r13) callback;
                bc1 scope = (bc1) state;
                MutableState2 firstState = (MutableState2) firstExtra;
                MutableState2 secondState = (MutableState2) secondExtra;
                i21 composerArg = (i21) arg1;
                int changed = (Integer) arg2;
                boolean shouldRun = (changed & 3) != 2;
                q23 composer = (q23) composerArg;
                if (composer.S(changed & 1, shouldRun)) {
                    boolean enabled = this.enabled;
                    boolean enabledChanged = composer.h(enabled);
                    Context context = this.context;
                    // Besides the captured arguments, a change in enabled also forces a fresh xy6
                    // handler; visible and the two states are captured but not checked.
                    boolean argsChanged = enabledChanged | composer.i(context) | composer.i(pageModel) | composer.g(onDismiss) | composer.i(scope);
                    Object onClick = composer.P();
                    if (argsChanged || onClick == empty) {
                        xy6 lambda = new xy6(scope, onDismiss, visible, firstState, secondState, context, pageModel, enabled);
                        composer.l0(lambda);
                        onClick = lambda;
                    }
                    // Unlike mode 0, the third argument is always false and the content is the
                    // fixed je0.m.
                    kd1.Q((r13) onClick, null, false, null, null, null, je0.m, composer, 805306368, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
