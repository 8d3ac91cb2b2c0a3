package app.galnezo.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start for a person (run by {@link Start}, not by Surefire): boots the application and
 * MainActivity, prints the screen, then reads commands from standard input and prints the screen
 * after each, until the input ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {
    static final String ACTIVITY = "app.galnezo.MainActivity";

    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // What the app throws on the main thread (a failed composition stops all later ones) is told.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("! the app failed: " + e
            + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : "")));
        // A device has a storage volume; Robolectric has none until one is added (settings asks about it).
        ShadowEnvironment.addExternalDir("external");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(ACTIVITY);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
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
                    case "type":
                        if (!screen.type(arg)) note = "no field takes text";
                        break;
                    case "back":
                        screen.back();
                        break;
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
                    case "wait":
                        Screen.idle((long) (Double.parseDouble(arg) * 1000));
                        break;
                    default:
                        note = "commands: tap <text>, type <text>, back, key <name>, open <uri>, wait <seconds>";
                }
            } catch (RuntimeException e) {
                note = "failed: " + e;
            }
            Screen.idle(500);
            if (note != null) System.out.println("! " + note);
            print(activity, screen, line);
        }
    }

    private void print(Activity activity, Screen screen, String after) {
        StringBuilder sb = new StringBuilder();
        sb.append("=== screen after: ").append(after).append('\n');
        if (activity.isFinishing()) sb.append("(the activity has finished)\n");
        for (String l : screen.lines()) sb.append("  ").append(l.replace("\n", " / ")).append('\n');
        File png = new File("target/start/screen-" + String.format("%03d", shot++) + ".png");
        if (screen.savePng(png)) sb.append("png: ").append(png.getPath()).append('\n');
        System.out.print(sb);
        System.out.flush();
    }
}
