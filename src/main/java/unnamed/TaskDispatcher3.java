/*
 * A ValueAction that wraps one Function0 and chooses its behavior by the kind byte: sign-in
 * completion and WebView setup, drawing of progress bars, graphics-layer alpha and scale changes,
 * progress range semantics, navigation, and playback handling. In most cases the wrapped action
 * either runs as a completion step after case-specific work, or its numeric result drives drawing
 * and layer values. Kind 1 builds a sign-in WebView whose client receives a kind-0 instance around
 * the same action. A finished sign-in therefore flows back into kind 0, which logs, posts a
 * session task, finishes sign-in and then runs the action. Most kinds return Unit; kinds 1, 20,
 * 21, 22 and 23 return a value.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.music.spotui.data.entity.SongsModel;

public final class TaskDispatcher3 implements ValueAction {
    public final byte kind;
    public final Function0 action;

    public TaskDispatcher3(Function0 function0, byte b) {
        this.kind = b;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object paramObj) {
        switch (kind) {
            case 0: {
                boolean loggedIn = (Boolean) paramObj;
                YtMusicManager ytMusicManager = YtMusicManager.INSTANCE;
                Log2 logger = Log2.INSTANCE;
                // The log line separates a completed sign-in from one left signed out, but both
                // paths continue identically.
                Log2.log("ytmusic: sign-in " + (loggedIn ? "done" : "left signed out"));

                WebViewManager webViewManager = YtMusicManager.getWebViewManager();
                // The session task is posted to the manager's main handler before finishSignIn,
                // and the wrapped action runs last, after both.
                webViewManager.mainHandler.post(new SessionPostTask(webViewManager, (byte) 0));
                YtMusicManager.finishSignIn();
                this.action.invoke();
                break;
            }
            case 1: {
                Context context = (Context) paramObj;
                YtMusicManager ytMusicManager12 = YtMusicManager.INSTANCE;
                WebViewManager webViewManager2 = YtMusicManager.getWebViewManager();
                ObservableState observableState = ObservableState.INSTANCE;
                SuccessCallback successCallback = new SuccessCallback(observableState);
                SignedInChecker signedInChecker = new SignedInChecker(observableState);
                // Wrapping the same action in kind 0 routes the client's completion through the
                // sign-in finishing steps of case 0.
                TaskDispatcher3 taskDispatcher3 = new TaskDispatcher3(this.action, (byte) 0);
                WebView webView = new WebView(context);

                // With multiple profiles enabled, storage and the WebView are switched to the
                // named profile before any settings are applied or any page is loaded.
                if (webViewManager2.multiProfile) {
                    SecureStorage.getInstance().setProfile("ytmusic");
                    WebViewUtils.applyProfile(webView, "ytmusic");
                }

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);

                // Cookies go through the manager's own CookieManager, and third-party cookies are
                // allowed for this view only.
                CookieManager cookieManager = webViewManager2.getCookieManager();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);

                // A mutable flag handed to the client so its callbacks can share success state
                // between them.
                BooleanBox hintedSuccess = new BooleanBox();

                webView.setWebViewClient(new SignInWebViewClient(hintedSuccess, successCallback, webViewManager2, taskDispatcher3, signedInChecker));

                // Loads the sign-in page and returns the configured WebView at once; completion is
                // driven later by the client.
                webView.loadUrl("https://accounts.google.com/ServiceLogin?ltmpl=music&service=youtube&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26next%3Dhttps%253A%252F%252Fmusic.youtube.com%252F");
                return webView;
            }
            case 2: {
                Event event = (Event) paramObj;
                this.action.invoke();
                break;
            }
            case 3: {
                DrawScope drawScope = (DrawScope) paramObj;
                drawScope.getClass();
                // Sizes and offsets are two floats packed into one long: x in the high bits, y in the low bits.
                float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
                // The filled length is the action's fraction times the height, e.g. height 100 and
                // fraction 0.3 give 30.
                float filled = ((Number) this.action.invoke()).floatValue() * height;
                long color = Color.Black;
                float remaining = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - filled;
                // The top-left corner is (0, height − filled), 70 in that example, so the bar
                // grows upward from the bottom edge.
                long topLeft = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(remaining) & 0xffffffffL;
                // The size spans the full width and only the filled height.
                long barSize = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32))) << 32
                        | Float.floatToRawIntBits(filled) & 0xffffffffL;
                float radius = drawScope.toPx(2.0F);
                // The corner radius uses the same 2 dp value on both axes.
                DrawScope.drawRoundRect(drawScope, color, topLeft, barSize,
                        (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, null,
                        240);
                break;
            }
            case 4:
            case 5: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                // Scale shrinks by up to 4%, e.g. a fraction of 1 gives 0.96 and 0 leaves it at 1.
                float scale = 1.0f - ((Number) this.action.invoke()).floatValue() * 0.04f;
                scope.setScaleX(scale);
                scope.setScaleY(scale);
                break;
            }
            case 6:
            case 8: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                // Kinds 6, 8 and 10 all take alpha straight from the action's number.
                scope.setAlpha(((Number) this.action.invoke()).floatValue());
                break;
            }
            case 7:
                ((ObjectHolder) paramObj).getClass();
                this.action.invoke();

                break;
            case 9: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                // Inverse fade: a fraction of 0.25 gives alpha 0.75.
                scope.setAlpha(1.0f - ((Number) this.action.invoke()).floatValue());

                break;
            }

            case 10: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                scope.setAlpha(((Number) this.action.invoke()).floatValue());

                break;
            }

            case 11: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                // Fades twice as fast, e.g. 0.25 gives 0.5 and 0.5 reaches 0.
                scope.setAlpha(1.0f - 2 * ((Number) this.action.invoke()).floatValue());

                break;
            }

            case 12: {
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();
                // Fades in only after the fraction passes 0.3 and is clamped to 0..1, e.g. 0.3
                // gives 0, 0.5 gives 0.4, and 0.8 or more gives 1.
                scope.setAlpha(RangeUtils.clamp(2 * ((Number) this.action.invoke()).floatValue() - 0.6f, 0.0f, 1.0f));
                break;
            }

            case 13: {
                Throwable throwable = (Throwable) paramObj;
                this.action.invoke();
                break;
            }

            case 14: {
                DrawScope drawScope = (DrawScope) paramObj;
                drawScope.getClass();
                long color = Color.Black;
                // The translucent full-size shape is drawn first as a track, so the solid progress
                // shape lands on top of it.
                DrawScope.drawShape(drawScope, Color.withAlpha(0.3F, color), 0L, 0L, 0.0F, null, 0, 126);
                float progress = RangeUtils.clamp(((Number) this.action.invoke()).floatValue(), 0.0F, 1.0F);
                // Progress is clamped to 0..1 before scaling the width, e.g. width 200 and
                // progress 0.4 fill 80 px at full height.
                float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) * progress;
                float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
                DrawScope.drawShape(drawScope, color, 0L,
                        (long) Float.floatToRawIntBits(width) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL, 0.0F, null, 0, 122);

                break;
            }

            case 15: {
                DrawScope drawScope = (DrawScope) paramObj;
                drawScope.getClass();
                // The line runs along the vertical center, so every start and end point below
                // shares centerY.
                float centerY = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) / 2.0F;
                float strokeWidth = drawScope.toPx(2.0F);
                float progress = RangeUtils.clamp(((Number) this.action.invoke()).floatValue(), 0.0F, 1.0F);
                long color = Color.Black;
                // The 30%-alpha track spans the full width and is drawn before the solid segment,
                // which keeps it underneath.
                DrawScope.drawBar(drawScope, Color.withAlpha(0.3F, color),
                        (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32))) << 32
                        | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                DrawScope.drawBar(drawScope, color, (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) * progress) << 32
                        | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                // The cap, sized from 5 dp, sits at the progress end point, e.g. width 300 and
                // progress 0.5 put it at x 150.
                DrawScope.drawCap(drawScope, color, drawScope.toPx(5.0F),
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) * progress) << 32
                        | Float.floatToRawIntBits(centerY) & 0xffffffffL, null, 120);

                break;
            }

            case  16:
                // Runs the action only when the boolean argument is false.
                if (!((Boolean) paramObj).booleanValue()) {
                    this.action.invoke();
                }
                break;

            case 17: {
                DrawScopeOwner owner = (DrawScopeOwner) paramObj;
                Object value = this.action.invoke();
                // A NaN progress is reported as 0; the action's value must be a Float, because it
                // is cast before use.
                Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                float progress = current != null ? current.floatValue() : 0.0f;
                FloatInterval range = new FloatInterval(0.0f, 1.0f);
                // Progress is always reported within a fixed 0..1 range.
                ProgressSemantics.setRangeInfo(owner, new ProgressRangeInfo(progress, 0, range));
                break;
            }

            case 18: {
                DrawScopeOwner owner = (DrawScopeOwner) paramObj;
                Object value = this.action.invoke();
                Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                float progress = current != null ? current.floatValue() : 0.0f;
                FloatInterval range = new FloatInterval(0.0f, 1.0f);
                // Kind 18 repeats kind 17 step for step.
                ProgressSemantics.setRangeInfo(owner, new ProgressRangeInfo(progress, 0, range));
                break;
            }

            case 19: {
                NavigationResult navigationResult = (NavigationResult) paramObj;
                this.action.invoke();
                break;
            }

            case 20: {
                LayoutContext layoutContext = (LayoutContext) paramObj;
                // The result comes from the action alone, cast to NavigationResult, so any other
                // type throws ClassCastException.
                return (NavigationResult) this.action.invoke();
            }

            case 21:
                // getClass() only forces a NullPointerException on a null argument before the
                // action runs.
                paramObj.getClass();
                return this.action.invoke();
            case 22:
                // Returns whatever postPlay produces for this action and song.
                return PlayWithExtensionsCoroutine.postPlay(this.action, (SongsModel) paramObj);

            case 23: {
                LayoutContext layoutContext = (LayoutContext) paramObj;
                return (NavigationResult) this.action.invoke();
            }
            case 24: {
                SongsModel songsModel = (SongsModel) paramObj;
                songsModel.getClass();
                // The song is played with a one-item list holding only itself, and the action runs
                // afterward.
                HomeScreenKt.playSong(songsModel, null, CollectionUtils.listOf(songsModel));
                this.action.invoke();
                break;
            }
            // Covers every kind not listed above, including values above 24 and negative bytes.
            default: {
                ConnectDeviceInfo deviceInfo = (ConnectDeviceInfo) paramObj;
                deviceInfo.getClass();
                PlaybackController playbackController = PlaybackController.INSTANCE;
                // Playback is transferred before the action runs.
                PlaybackController.transferPlaybackTo(deviceInfo);
                this.action.invoke();
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
