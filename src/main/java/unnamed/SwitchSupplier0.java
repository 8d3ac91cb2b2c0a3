/*
 * Bundles many zero-argument suppliers behind one ValueSupplier, and kind chooses the body on each
 * invoke call. Some kinds return constants or newly built objects, and kinds 1 and 5 always throw.
 * Others run side effects such as posting a task, stopping playback, clearing a cache folder or
 * querying a MediaDrm module. Each call repeats the work, so a new executor, parser, thread or
 * theme is built every time.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Xml;

import app.galnezo.extensions.Manifest;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

public final class SwitchSupplier0 implements ValueSupplier {
    public final byte kind;

    public SwitchSupplier0(byte earlyListenerRegistered) {
        this.kind = earlyListenerRegistered;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UnitResult.INSTANCE;
            case 1:
                // Always throws; kind 5 throws in the same way with its own message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                // Builds a new single-thread executor on each call, whose threads come from
                // NamedThreadFactory kind 6.
                return Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 6));
            case 3:
                // Queues the task on ConfigFlow.handler and returns at once; the task runs later
                // on that handler's thread.
                ConfigFlow.handler.post(new PlayerActionTask((byte) 6));
                return UnitResult.INSTANCE;
            case 4:
                LocalKey staticCompositionLocalOf = SharedDispatchers.sharedLazy;
                return DeviceRef.DEFAULT;
            case 5:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 6:
                return null;
            case 7:
                Log2 log2 = Log2.INSTANCE;
                Object result;
                try {
                    // MediaDrm is opened for the scheme whose UUID is parsed here; an unsupported
                    // scheme or a bad UUID throws and is caught below.
                    UUID widevineUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
                    MediaDrm mediaDrm = new MediaDrm(widevineUuid);
                    String str;
                    try {
                        str = "widevine " + Log2.getProperty(mediaDrm, "version") + " level=" + Log2.getProperty(mediaDrm, "securityLevel") + " hdcp=" + Log2.getProperty(mediaDrm, "hdcpLevel") + "/" + Log2.getProperty(mediaDrm, "maxHdcpLevel") + " vendor=" + Log2.getProperty(mediaDrm, "vendor") + " algorithms=" + Log2.getProperty(mediaDrm, "algorithms");
                    } finally {
                        mediaDrm.close();
                    }
                    result = Outcome.constructor_impl(str);
                } catch (Throwable th) {
                    result = ResultFailure.create(th);
                }
                Throwable exceptionOrNull = Outcome.exceptionOrNull_impl(result);
                // On failure the result becomes a message made of the exception's simple class
                // name and at most the first 80 characters of its message, so this kind returns a
                // String either way.
                if (exceptionOrNull != null) {
                    String simpleName = exceptionOrNull.getClass().getSimpleName();
                    String message = exceptionOrNull.getMessage();
                    String shortMessage = null;
                    if (message != null) {
                        shortMessage = StringsKt.take(message, 80);
                    }
                    result = HashUtils.join("MediaDrm failed: ", simpleName, " ", shortMessage);
                }
                return (String) result;
            case 8:
                return ThemeLook.CLASSIC;
            case 9:
                return null;
            case 10:
                return Float.valueOf(1.0f);
            case 11:
                // Kinds 11 and 12 each return a new pull parser, never a shared one.
                XmlPullParser newPullParser = Xml.newPullParser();
                return newPullParser;
            case 12:
                XmlPullParser newPullParser2 = Xml.newPullParser();
                return newPullParser2;
            case 13:
                try {
                    // Deletes the lyrics_cache1 folder and its contents if it exists, then makes
                    // sure lyrics_cache2 exists and returns it; any Throwable along the way yields
                    // null.
                    File filesDir = ServiceLocator.appContext().getFilesDir();
                    File legacy = new File(filesDir, "lyrics_cache1");
                    if (!legacy.exists()) {
                        legacy = null;
                    }
                    if (legacy != null) {
                        FileUtils.deleteRecursively(legacy);
                    }
                    File file = new File(filesDir, "lyrics_cache2");
                    file.mkdirs();
                    return file;
                } catch (Throwable th3) {
                    ResultFailure.create(th3);
                    return null;
                }
            case 14:
                return UnitResult.INSTANCE;
            case 15:
                PlaybackController playbackController = PlaybackController.INSTANCE;
                // Chooses stopByUser while playback is active, and stopByUserRequest otherwise.
                if (PlaybackController.isActive()) {
                    PlaybackController.stopByUser();
                } else {
                    PlaybackController.stopByUserRequest();
                }
                return UnitResult.INSTANCE;
            case 16:
                return ObserveFlagCoroutine.isFlagEnabled();
            case 17:
                return LazyInit.forKey("home");
            case 18:
                HandlerThread handlerThread = new HandlerThread("main-watch");
                // The thread is started here so that its looper can be fetched; each call creates
                // and starts another thread.
                handlerThread.start();
                return handlerThread;
            case 19:
                // getLooper on a started HandlerThread waits until its looper exists, so the
                // handler runs on that background thread.
                return new Handler(((HandlerThread) MainWatch.threadLazy.getValue()).getLooper());
            case 20:
                return Manifest.j();
            case 21:
                return Manifest.a();
            case 22:
                return Manifest.g();
            case 23:
                return Manifest.i();
            case 24:
                return Manifest.k();
            case 25:
                return Manifest.d();
            case 26:
                return Manifest.b();
            case 27:
                return Manifest.h();
            case 28:
                return Boolean.FALSE;
            default:
                LocalKey staticCompositionLocalOf2 = LocalColors.local;
                // Any kind not listed builds a new ThemeSpec on each call from a fixed palette of
                // RGB colours, plus new typography and shape objects and ThemeDefaults.
                return new ThemeSpec(new ColorPalette(ColorValues.rgb(103, 80, 164), ColorValues.rgb(255, 255, 255), ColorValues.rgb(234, 221, 255), ColorValues.rgb(33, 0, 93), ColorValues.rgb(208, 188, 255), ColorValues.rgb(98, 91, 113), ColorValues.rgb(255, 255, 255), ColorValues.rgb(232, 222, 248), ColorValues.rgb(29, 25, 43), ColorValues.rgb(125, 82, 96), ColorValues.rgb(255, 255, 255), ColorValues.rgb(255, 216, 228), ColorValues.rgb(49, 17, 29), ColorValues.rgb(254, 247, 255), ColorValues.rgb(29, 27, 32), ColorValues.rgb(254, 247, 255), ColorValues.rgb(29, 27, 32), ColorValues.rgb(231, 224, 236), ColorValues.rgb(73, 69, 79), ColorValues.rgb(103, 80, 164), ColorValues.rgb(50, 47, 53), ColorValues.rgb(245, 239, 247), ColorValues.rgb(179, 38, 30), ColorValues.rgb(255, 255, 255), ColorValues.rgb(249, 222, 220), ColorValues.rgb(65, 14, 11), ColorValues.rgb(121, 116, 126), ColorValues.rgb(202, 196, 208), ColorValues.rgb(0, 0, 0), ColorValues.rgb(254, 247, 255), ColorValues.rgb(222, 216, 225), ColorValues.rgb(243, 237, 247), ColorValues.rgb(236, 230, 240), ColorValues.rgb(230, 224, 233), ColorValues.rgb(247, 242, 250), ColorValues.rgb(255, 255, 255), ColorValues.rgb(234, 221, 255), ColorValues.rgb(208, 188, 255), ColorValues.rgb(33, 0, 93), ColorValues.rgb(79, 55, 139), ColorValues.rgb(232, 222, 248), ColorValues.rgb(204, 194, 220), ColorValues.rgb(29, 25, 43), ColorValues.rgb(74, 68, 88), ColorValues.rgb(255, 216, 228), ColorValues.rgb(239, 184, 200), ColorValues.rgb(49, 17, 29), ColorValues.rgb(99, 59, 72)), new ThemeTypography(), new ThemeShapes(), ThemeDefaults.INSTANCE);
        }
    }
}
