package app.galnezo.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;
import app.galnezo.host.android.DeviceKeyStore;
import app.galnezo.host.android.DeviceMediaStore;
import app.galnezo.host.android.PacedAudioTrack;
import app.galnezo.host.android.PipWindow;
import app.galnezo.host.android.TestAudio;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowUIModeManager;

/**
 * The app's start for a person (run by {@link Start}, not by Surefire): boots the application and
 * MainActivity, prints the screen, then reads commands from standard input and prints the screen
 * after each, until the input ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// The device plays sound out as time passes (Robolectric's own audio track takes a song at once).
// YouTube Music's pages in a WebView are WatchPage (no JavaScript runs here).
// The system's picture-in-picture window shows the buttons the activity gives it (PipWindow).
// The package installer asks the person to confirm a committed session (PackageInstallerWindow).
@Config(shadows = {PacedAudioTrack.class, stubs.ytmusic.WatchPage.class, PipWindow.class, app.galnezo.host.android.PackageInstallerWindow.class})
public class StartSession {
    static final String ACTIVITY = "app.galnezo.MainActivity";

    private int shot;
    private android.widget.Toast lastToast;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // The phone's WebView keeps a profile per account (its provider's glue; Robolectric's WebView has none).
        org.chromium.support_lib_glue.SupportLibReflectionUtil.install();
        // What the app throws on the main thread (a failed composition stops all later ones) is told.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("! the app failed: " + e
            + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : "")));
        // The device is a phone on Wi-Fi (unmetered) before the application starts; Robolectric's
        // default network is mobile, which counts as metered (data saver on).
        wifi();
        // A device has a storage volume; Robolectric has none until one is added (settings asks about it).
        ShadowEnvironment.addExternalDir("external");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(ACTIVITY);
        boolean tv = deviceQualifiers(System.getenv("START_QUALIFIERS"));
        // The device's music: three songs made here, in its media store, which the person lets the app read.
        DeviceMediaStore media = DeviceMediaStore.install();
        // The device's key store (a LAN speaker's desktop token is kept under its key).
        DeviceKeyStore.install();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        for (String title : new String[]{"Morning Tide", "Harbour Lights", "Night Ferry"}) {
            media.addAudio(TestAudio.wav(new File(music, title + ".wav"), 30), title, "Local Band", "Shore", 30_000L);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Extension packages downloaded to the device (Track Log, Hi-Fi Source, as their repositories release them), to install from file.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        for (String release : new String[]{"bea/track-log/assets/v0.3/track-log.zip", "cy/hifi-source/assets/v2.0/hifi-source.zip"}) {
            java.nio.file.Files.write(new File(download, release.substring(release.lastIndexOf('/') + 1)).toPath(),
                stubs.github.GitHubStub.bytes(new File("stubs/github/repos/" + release)));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        // A TV gives the shown window focus, so its D-pad keys reach the focused control.
        if (tv) controller.windowFocusChanged(true);
        Activity activity = controller.get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        print(activity, screen, "start");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String cmd = line.split("\\s+", 2)[0];
            String arg = line.length() > cmd.length() ? line.substring(cmd.length()).trim() : "";
            String note = null;
            try {
                switch (cmd) {
                    case "tap":
                        if (!screen.tap(arg)) note = "nothing to tap shows \"" + arg + "\"";
                        break;
                    case "hold":
                        if (!screen.hold(arg)) note = "nothing to hold shows \"" + arg + "\"";
                        break;
                    case "type":
                        if (!screen.type(arg)) note = "no field takes text";
                        break;
                    case "back":
                        screen.back();
                        break;
                    case "scroll":
                        // The person drags the page up with a finger.
                        if (!screen.scroll()) note = "the window has no size";
                        break;
                    case "rotate": {
                        // The person turns the device. While the activity asks for portrait or landscape
                        // (Appearance > Screen rotation) it keeps that; otherwise portrait and landscape swap,
                        // and MainActivity, which handles no orientation change, is recreated, as on a device.
                        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        boolean turned = landscape(activity.getRequestedOrientation(), !land);
                        if (turned == land) {
                            note = "the app stays in " + (land ? "landscape" : "portrait") + " (it asks for it)";
                            break;
                        }
                        activity = turn(controller, turned, tv);
                        // The new activity may ask for the other one (a Screen rotation chosen since): the system turns it.
                        if (landscape(activity.getRequestedOrientation(), turned) != turned) activity = turn(controller, !turned, tv);
                        screen = new Screen(activity);
                        break;
                    }
                    case "key": {
                        String name = arg.toUpperCase();
                        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
                        if (code == KeyEvent.KEYCODE_UNKNOWN) {
                            note = "unknown key " + arg;
                            break;
                        }
                        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                        break;
                    }
                    case "open": {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setClass(activity, type);
                        controller.newIntent(intent);
                        break;
                    }
                    case "signin": {
                        // On Google's sign-in page (YouTube Music's account step) the person signs in there.
                        android.webkit.WebView google = googlePage(screen.roots());
                        if (google != null) {
                            if (!stubs.ytmusic.GoogleSignInPage.signIn(google, arg)) note = "no account " + arg;
                            break;
                        }
                        // The person signs in on the web player's sign-in page (Spotify's stand-in).
                        unnamed.SignInController page = unnamed.ApiProvider.e();
                        if (!stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), arg)) note = "no account " + arg;
                        break;
                    }
                    case "media":
                        note = media(arg);
                        break;
                    case "assistant":
                        // The assistant's "play <words>" as the device hands it to the activity.
                        controller.newIntent(new Intent(android.provider.MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                                .putExtra(android.app.SearchManager.QUERY, arg).setClass(activity, type));
                        // What the player is then handed (the track the app shows as playing).
                        String before = unnamed.ServiceLocator.c().a.getValue();
                        for (int i = 0; i < 100 && before.equals(unnamed.ServiceLocator.c().a.getValue()); i++) {
                            Thread.sleep(100);
                            Screen.idle(100);
                        }
                        note = "playing track " + unnamed.ServiceLocator.c().a.getValue();
                        break;
                    case "pick":
                        note = pick(activity, new File(download, arg));
                        break;
                    case "watch":
                        note = watch(arg);
                        break;
                    case "consent": {
                        // The person agrees on the consent page a LAN speaker's login opened.
                        unnamed.ConsentRequest request = unnamed.ConsentFlowKt.consentRequest.getValue();
                        if (request == null || !stubs.spotify.ConsentPage.agree(request.url)) note = "no consent page to agree on";
                        break;
                    }
                    case "cli": {
                        // What `adb shell am broadcast -n <app>/<CliReceiver> --es cmd <command> --es req start`
                        // sends; the receiver's reply would be cli/start.json in the app's external files.
                        File reply = new File(activity.getExternalFilesDir(null), "cli/start.json");
                        reply.delete();
                        activity.sendBroadcast(new Intent().setClassName(activity, "com.music.spotui.cli.CliReceiver")
                                .putExtra("cmd", arg).putExtra("req", "start"));
                        Screen.idle(2000);
                        note = reply.exists() ? "cli reply: " + new String(java.nio.file.Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8)
                                : "cli: no reply (the receiver answered nothing)";
                        break;
                    }
                    case "device": {
                        // `device off <name>` / `device on <name>`: a LAN speaker, the Cast device or a Connect device of
                        // the account is switched off or on again; the stand-ins run beside the app, in the start's own class loader.
                        boolean on = arg.startsWith("on ");
                        String name = arg.substring(arg.indexOf(' ') + 1);
                        boolean known = false;
                        for (String stub : new String[] {"stubs.cast.CastStub", "stubs.lan.SpeakerStub", "stubs.spotify.SpotifyStub"}) {
                            known |= (Boolean) ClassLoader.getSystemClassLoader().loadClass(stub).getMethod("power", String.class, boolean.class).invoke(null, name, on);
                        }
                        if (!known) note = "no device named " + name;
                        break;
                    }
                    case "network":
                        // The device's network drops (off) or comes back (on): the app's network callbacks hear it.
                        System.setProperty("stubs.offline", String.valueOf(arg.equals("off")));
                        if (!arg.equals("off")) {
                            for (android.net.ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(
                                    activity.getSystemService(android.net.ConnectivityManager.class)).getNetworkCallbacks()) {
                                callback.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1));
                            }
                        }
                        break;
                    case "home":
                        note = home(controller);
                        break;
                    case "launcher": {
                        // The person taps the app's icon: the activity in the background comes to the front;
                        // one that has finished (`back` at the root) is started anew in the running app.
                        if (!activity.isFinishing()) {
                            if (!((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                                controller.restart().resume();
                            }
                            break;
                        }
                        controller.pause().stop().destroy();
                        controller = Robolectric.buildActivity(type, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(activity, type)).setup();
                        if (tv) controller.windowFocusChanged(true);
                        activity = controller.get();
                        screen = new Screen(activity);
                        break;
                    }
                    case "pip":
                        note = pip(controller, arg);
                        break;
                    case "notification":
                        note = notification(activity, arg);
                        break;
                    case "browse":
                        note = browse(activity, arg);
                        break;
                    case "widget":
                        note = widget(activity, arg);
                        break;
                    case "noisy":
                        // The headphones are pulled out: the system's broadcast.
                        activity.sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                        break;
                    case "call":
                        // A call comes in (`call end`: it ends): the phone's audio mode, which the app watches.
                        activity.getSystemService(android.media.AudioManager.class).setMode("end".equals(arg)
                                ? android.media.AudioManager.MODE_NORMAL : android.media.AudioManager.MODE_IN_CALL);
                        break;
                    case "pass": {
                        // The other phone (the pass stand-in) reads the pass link this screen shows
                        // (its camera on the code) and sends its setup there.
                        String link = null;
                        for (String text : screen.texts()) if (text.startsWith("orpheon://pass?")) link = text;
                        try {
                            note = link == null ? "no pass link on the screen"
                                    : "the other phone sent its setup: " + stubs.pass.PassStub.send(link);
                        } catch (Exception e) {
                            note = "the other phone could not send: " + e;
                        }
                        break;
                    }
                    case "install":
                        // The person taps Install on the package installer's confirmation page.
                        note = app.galnezo.host.android.PackageInstallerWindow.confirm() ? "the package installer installed the update"
                                : "no installation waits for a confirmation";
                        break;
                    case "allow":
                        // `allow installs`: on the system page the app opened (install unknown apps) the
                        // person allows this source and comes back to the app, which resumes.
                        Shadows.shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
                        controller.pause().resume();
                        break;
                    case "wait":
                        // Real time passes too, so that work on other threads (network) gets done.
                        for (long left = (long) (Double.parseDouble(arg) * 1000); left > 0; left -= 100) {
                            Thread.sleep(Math.min(100, left));
                            Screen.idle(Math.min(100, left));
                        }
                        break;
                    default:
                        note = "commands: tap <text>, type <text>, back, scroll, key <name>, open <uri>, signin <user>, consent, media <command> [arg], assistant <words>, pick <file>, cli <command>, watch <path> [detail], device off|on <name>, network off|on, home, launcher, pip <button>|open, notification [<button>|swipe], browse [<id>], widget [<button>|open], noisy, call [end], allow installs, install, wait <seconds>";
                }
            } catch (RuntimeException e) {
                note = "failed: " + e;
            }
            Screen.idle(500);
            // The LAN's speakers and Cast device answer a discovery the app started, as on a network.
            stubs.lan.SpeakerStub.announce(activity.getApplication());
            stubs.cast.CastStub.announce(activity.getApplication());
            // The app restarted its own activity in a new task (MainActivity.onSessionEstablished after a
            // sign-in that SessionManager asked for) and the old one finished: the system starts the new one.
            Intent restart = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (activity.isFinishing() && restart != null && restart.getComponent() != null && restart.getComponent().getClassName().equals(type.getName())) {
                Shadows.shadowOf(activity).getNextStartedActivity();
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(type, restart).setup();
                if (tv) controller.windowFocusChanged(true);
                activity = controller.get();
                screen = new Screen(activity);
                Screen.idle(500);
                note = (note == null ? "" : note + "; ") + "the app started " + type.getSimpleName() + " anew";
            }
            if (note != null) System.out.println("! " + note);
            print(activity, screen, line);
        }
    }

    /** Whether an activity asking for [requested] shows in landscape on a device held in landscape (or not). */
    private static boolean landscape(int requested, boolean deviceLandscape) {
        switch (requested) {
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return true;
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return false;
            default:
                return deviceLandscape;
        }
    }

    /** The activity's window turns to landscape (or portrait): the configuration change recreates it. */
    private static Activity turn(ActivityController<? extends Activity> controller, boolean landscape, boolean tv) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // Robolectric's relaunch leaves the new window unattached; the system shows it.
        if (!controller.get().getWindow().getDecorView().isAttachedToWindow()) controller.visible();
        if (tv) controller.windowFocusChanged(true);
        return controller.get();
    }

    /**
     * What the system's document picker does when the person picks [file] (in the device's
     * Download folder): answers the document request the app made last with the file's uri.
     */
    private static String pick(Activity activity, File file) {
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        if (asked == null || !Intent.ACTION_OPEN_DOCUMENT.equals(asked.intent.getAction())) return "no document picker is open";
        if (!file.isFile()) return "no file " + file.getName() + " in Download";
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return null;
    }

    /**
     * The person presses Home: the activity hears that the user leaves; if it asked for
     * picture-in-picture the system pauses it and shows its window (whose buttons are returned),
     * else the activity goes to the background (paused and stopped).
     */
    private static String home(ActivityController<? extends Activity> controller) {
        controller.userLeaving();
        PipWindow window = org.robolectric.shadow.api.Shadow.extract(controller.get());
        if (!controller.get().isInPictureInPictureMode()) {
            controller.pause().stop();
            return "the app is in the background";
        }
        controller.pause();
        window.modeChanged(true);
        Screen.idle(500);
        return pipButtons(window);
    }

    /** A tap on the picture-in-picture window's button with that title, or `open`: back to full screen. */
    private static String pip(ActivityController<? extends Activity> controller, String button) throws Exception {
        PipWindow window = org.robolectric.shadow.api.Shadow.extract(controller.get());
        if (window.buttons().isEmpty()) return "no picture-in-picture window shows";
        if (button.equalsIgnoreCase("open")) {
            window.modeChanged(false);
            controller.resume();
            return null;
        }
        for (android.app.RemoteAction action : window.buttons()) {
            if (action.getTitle().toString().equalsIgnoreCase(button)) {
                action.getActionIntent().send();
                Screen.idle(500);
                return pipButtons(window);
            }
        }
        return "the picture-in-picture window has no " + button + " (" + pipButtons(window) + ")";
    }

    private static String pipButtons(PipWindow window) {
        StringBuilder sb = new StringBuilder("picture-in-picture:");
        for (android.app.RemoteAction action : window.buttons()) sb.append(" [").append(action.getTitle()).append(']');
        return sb.toString();
    }

    private static int starts;

    /**
     * The playback notification as the shade shows it (title, text, buttons); with a button's
     * title, a tap on it, and with `swipe`, the notification swiped away. The system's part: it
     * starts the playback service the app asked for, and hands a media button that reaches the
     * service to its session (Robolectric's session binder delivers no controller's commands).
     */
    private static String notification(Activity activity, String button) throws Exception {
        deliverServiceStarts(activity);
        android.app.Notification shown = shownNotification(activity);
        if (!button.isEmpty() && shown != null) {
            android.app.PendingIntent tap = button.equalsIgnoreCase("swipe") ? shown.deleteIntent : null;
            for (android.app.Notification.Action action : shown.actions) if (action.title.toString().equalsIgnoreCase(button)) tap = action.actionIntent;
            if (tap == null) return "the notification has no " + button;
            tap.send();
            Screen.idle(500);
            deliverServiceStarts(activity);
            Screen.idle(1000);
            shown = shownNotification(activity);
        }
        if (shown == null) return "no playback notification";
        StringBuilder sb = new StringBuilder("notification: ").append(shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                .append(" · ").append(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        for (android.app.Notification.Action action : shown.actions) sb.append(" [").append(action.title).append(']');
        return sb.toString();
    }

    /**
     * What Android Auto does: it connects to the app's media browser service (as its own package,
     * on a uid of its own), asks for the root, and loads the children of that root or of the id
     * given; returns them (a playable one marked ▶), or what the service answered instead.
     */
    private static String browse(Activity activity, String parent) throws Exception {
        String[] id = {parent};
        // `browse search <words>`: the car's search box (the media browser's search) instead of a page.
        java.util.List<android.support.v4.media.MediaBrowserCompat.MediaItem> children = parent.startsWith("search ")
                ? app.galnezo.host.android.CarBrowser.search(activity.getApplication(), parent.substring(7))
                : app.galnezo.host.android.CarBrowser.children(activity.getApplication(), parent, id);
        if (children == null) return "browse " + id[0] + ": no answer (or the media browser did not take Android Auto)";
        StringBuilder sb = new StringBuilder("browse ").append(id[0]).append(':');
        if (children.isEmpty()) sb.append(" (nothing)");
        for (android.support.v4.media.MediaBrowserCompat.MediaItem item : children) {
            sb.append(item.isPlayable() ? " ▶ " : " ").append(item.getDescription().getTitle()).append(" (").append(item.getMediaId()).append(')');
        }
        return sb.toString();
    }

    private static int widgetId = -1;

    /**
     * What a launcher does with the app's home-screen widget (the manifest's receiver that takes
     * APPWIDGET_UPDATE, with its provider info): the first time it places the widget, and the app
     * draws it (its onUpdate). Returns what the widget shows, its texts and buttons; with a
     * button (its title, or `open` for the widget's body) a tap on it first, which sends that
     * button's PendingIntent.
     */
    private static String widget(Activity activity, String button) throws Exception {
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(activity.getApplication());
        org.robolectric.shadows.ShadowAppWidgetManager home = Shadows.shadowOf(manager);
        if (widgetId < 0) {
            android.content.pm.PackageManager pm = activity.getPackageManager();
            java.util.List<android.content.pm.ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setPackage(activity.getPackageName()), android.content.pm.PackageManager.GET_META_DATA);
            if (receivers.isEmpty()) return "the app has no widget";
            android.content.pm.ActivityInfo provider = receivers.get(0).activityInfo;
            android.content.res.XmlResourceParser info = provider.loadXmlMetaData(pm, android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
            int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            widgetId = home.createWidget(Class.forName(provider.name).asSubclass(android.appwidget.AppWidgetProvider.class), layout);
        }
        android.view.View view = home.getViewFor(widgetId);
        android.content.res.Resources res = activity.getResources();
        if (!button.isEmpty()) {
            android.view.View tapped = button.equalsIgnoreCase("open") ? view : null;
            for (android.view.View v : widgetButtons(view)) if (widgetTitle(res, v).equalsIgnoreCase(button)) tapped = v;
            if (tapped == null) return "the widget has no " + button;
            tapped.performClick();
            Screen.idle(1000);
            // The body's tap starts an activity: the one it started is told (the system would bring it up).
            if (tapped == view) {
                Intent started = null;
                for (Intent next; (next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) started = next;
                return started == null ? "the widget's body started nothing" : "the widget started " + started.getComponent().getClassName();
            }
            view = home.getViewFor(widgetId);
        }
        StringBuilder sb = new StringBuilder("widget:");
        collectTexts(view, sb);
        for (android.view.View v : widgetButtons(view)) sb.append(" [").append(widgetTitle(res, v)).append(']');
        // The cover: a loaded bitmap's size, else the app icon.
        android.graphics.drawable.Drawable cover = ((android.widget.ImageView) view.findViewById(app.revera.R.id.widget_cover)).getDrawable();
        sb.append(cover instanceof android.graphics.drawable.BitmapDrawable
                ? " cover " + ((android.graphics.drawable.BitmapDrawable) cover).getBitmap().getWidth() + "x" + ((android.graphics.drawable.BitmapDrawable) cover).getBitmap().getHeight() : " app icon");
        return sb.toString();
    }

    /** The widget's clickable images (its buttons). */
    private static java.util.List<android.view.View> widgetButtons(android.view.View view) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(widgetButtons(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** A widget button's title: the name of the icon it shows (msp_ic_play reads Play). */
    private static String widgetTitle(android.content.res.Resources res, android.view.View button) {
        int icon = Shadows.shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
        String name = icon == 0 ? "?" : res.getResourceEntryName(icon);
        name = name.substring(name.lastIndexOf('_') + 1);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static void collectTexts(android.view.View view, StringBuilder sb) {
        if (view instanceof android.widget.TextView) sb.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectTexts(((android.view.ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The playback service's notification (its id is 1) while it shows. */
    private static android.app.Notification shownNotification(Activity activity) {
        return Shadows.shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getNotification(1);
    }

    /**
     * Starts the playback service for each start the app (or the media button receiver) asked for;
     * a media button it is handed reaches the session as the system's session service passes it.
     */
    private static void deliverServiceStarts(Activity activity) throws Exception {
        Intent asked;
        while ((asked = Shadows.shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (asked.getComponent() == null || !app.galnezo.host.android.PlaybackService.class.getName().equals(asked.getComponent().getClassName())) continue;
            app.galnezo.host.android.PlaybackService service = app.galnezo.host.android.PlaybackService.instance;
            if (service == null) service = Robolectric.buildService(app.galnezo.host.android.PlaybackService.class, asked).create().get();
            service.onStartCommand(asked, 0, ++starts);
            if (asked.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                android.media.session.MediaSession session = (android.media.session.MediaSession) service.session.getMediaSession();
                java.lang.reflect.Method dispatch = android.media.session.MediaSession.class.getDeclaredMethod("dispatchMediaButton",
                        android.media.session.MediaSessionManager.RemoteUserInfo.class, Intent.class);
                dispatch.setAccessible(true);
                dispatch.invoke(session, new android.media.session.MediaSessionManager.RemoteUserInfo(activity.getPackageName(),
                        android.os.Process.myPid(), android.os.Process.myUid()), asked);
            }
        }
    }

    /** Makes the active network a connected Wi-Fi network that is not metered. */
    /** The WebView of a window that shows Google's sign-in page, if one does. */
    private static android.webkit.WebView googlePage(java.util.List<android.view.View> views) {
        for (android.view.View v : views) {
            if (v instanceof android.webkit.WebView && stubs.ytmusic.GoogleSignInPage.shows((android.webkit.WebView) v)) return (android.webkit.WebView) v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                java.util.List<android.view.View> children = new java.util.ArrayList<>();
                for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
                android.webkit.WebView found = googlePage(children);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void wifi() {
        ShadowConnectivityManager connectivity = new ShadowConnectivityManager();
        android.net.NetworkInfo info = ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        connectivity.setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, info);
        connectivity.setActiveNetworkInfo(info);
        android.net.NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities shadow = Shadows.shadowOf(caps);
        shadow.addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadow.addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        connectivity.setNetworkCapabilities(org.robolectric.shadows.ShadowNetwork.newInstance(android.net.ConnectivityManager.TYPE_WIFI), caps);
    }

    /**
     * What a paired watch does: it asks the phone's WearLinkService over the data layer (a request
     * on <path>, with the rest as its detail) and waits for the reply, which is returned.
     */
    private static String watch(String arg) throws InterruptedException {
        String path = arg.split("\\s+", 2)[0];
        String detail = arg.length() > path.length() ? arg.substring(path.length()).trim() : "";
        com.music.spotui.wear.WearLinkService service = Robolectric.buildService(com.music.spotui.wear.WearLinkService.class).get();
        com.google.android.gms.tasks.Task<byte[]> reply = service.onRequest("watch", path, detail.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 300 && !reply.isComplete(); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        if (!reply.isComplete()) return "the phone did not answer";
        String text = new String(reply.getResult(), StandardCharsets.UTF_8);
        return "the phone answers: " + (text.length() > 800 ? text.substring(0, 800) + " ..." : text);
    }

    /**
     * What a media controller does (a headset, the lock screen, a car): binds the playback service
     * (building it, as the system would, when nothing has yet) and sends its session one command:
     * play, pause, stop, next, previous, seek <ms>, item <queue id>, id <media id>, search <words>,
     * custom <action>. Returns what the controller then shows, or a note when the command is unknown.
     */
    private static String media(String arg) {
        String command = arg.split("\\s+", 2)[0];
        String value = arg.length() > command.length() ? arg.substring(command.length()).trim() : "";
        app.galnezo.host.android.PlaybackService service = app.galnezo.host.android.PlaybackService.instance;
        if (service == null) service = Robolectric.buildService(app.galnezo.host.android.PlaybackService.class).create().get();
        // Robolectric's session binder does not deliver a controller's commands: the session's
        // callback gets them as the system would hand them over.
        unnamed.SessionCallback controls = service.sessionCallback;
        switch (command) {
            case "play": controls.onPlay(); break;
            case "pause": controls.onPause(); break;
            case "stop": controls.onStop(); break;
            case "next": controls.onSkipToNext(); break;
            case "previous": controls.onSkipToPrevious(); break;
            case "seek": controls.onSeekTo(Long.parseLong(value)); break;
            case "item": controls.onSkipToQueueItem(Long.parseLong(value)); break;
            case "id": controls.onPlayFromMediaId(value, null); break;
            case "search": controls.onPlayFromSearch(value, null); break;
            case "custom": controls.onCustomAction(value, null); break;
            default: return "media commands: play, pause, stop, next, previous, seek <ms>, item <id>, id <media id>, search <words>, custom <action>";
        }
        // What the controller then shows: the session's state, title and position.
        Screen.idle(500);
        android.support.v4.media.session.MediaControllerCompat session = service.session.getController();
        android.support.v4.media.session.PlaybackStateCompat state = session.getPlaybackState();
        android.support.v4.media.MediaMetadataCompat meta = session.getMetadata();
        String title = meta == null ? null : meta.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE);
        return "session: state " + (state == null ? "none" : state.getState() + " at " + state.getPosition() + " ms") + (title == null ? "" : ", \"" + title + "\"");
    }

    /**
     * START_QUALIFIERS (Robolectric's resource qualifiers, e.g. {@code w960dp-h540dp-land-television})
     * makes the device that kind before the activity is built. A television, as on a device, has no
     * touch mode, and its UiModeManager reports the mode type (Robolectric keeps that apart from the
     * configuration). Returns whether the device is now a television. The mode type is set before
     * the qualifiers apply, which starts a lazy application: it starts on the device it was given
     * (GalnezoApplication tunes itself for a TV when it starts).
     */
    public static boolean deviceQualifiers(String qualifiers) {
        if (qualifiers == null || qualifiers.trim().isEmpty()) return false;
        boolean tv = java.util.Arrays.asList(qualifiers.trim().split("-")).contains("television");
        // Robolectric keeps the mode type once for every UiModeManager, and has no context before
        // the application: a shadow of its own sets it.
        if (tv) new ShadowUIModeManager().setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        RuntimeEnvironment.setQualifiers("+" + qualifiers.trim());
        if (!tv) return false;
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        return true;
    }

    private void print(Activity activity, Screen screen, String after) {
        StringBuilder sb = new StringBuilder();
        sb.append("=== screen after: ").append(after).append('\n');
        if (activity.isFinishing()) sb.append("(the activity has finished)\n");
        // Drawing first lays the window out, so the lines read what the PNG shows.
        File png = new File("target/start/screen-" + String.format("%03d", shot++) + ".png");
        boolean drawn = screen.savePng(png);
        for (String l : screen.lines()) sb.append("  ").append(l.replace("\n", " / ")).append('\n');
        // A toast shown since the last screen (the speakers' login failures tell themselves so).
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) sb.append("  toast: ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
        lastToast = toast;
        // What the app handed the system's share sheet since the last screen (the chooser's title, the type, the text, the file).
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            // Another page the app opened (a link in the browser, a system settings page).
            if (!Intent.ACTION_CHOOSER.equals(next.getAction())) {
                sb.append("  opened: ").append(next.getAction()).append(' ').append(next.getDataString()).append('\n');
                continue;
            }
            Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
            sb.append("  share sheet \"").append(next.getStringExtra(Intent.EXTRA_TITLE)).append("\": ").append(send.getType())
                .append(" \"").append(String.valueOf(send.getStringExtra(Intent.EXTRA_TEXT)).replace("\n", " / ")).append('"');
            if (send.getParcelableExtra(Intent.EXTRA_STREAM) != null) sb.append(" + ").append((Object) send.getParcelableExtra(Intent.EXTRA_STREAM));
            sb.append('\n');
        }
        if (drawn) sb.append("png: ").append(png.getPath()).append('\n');
        System.out.print(sb);
        System.out.flush();
    }
}
