/*
 * Bundles many one-shot actions behind a single r13 callback: the byte mode fixed at construction
 * picks which branch invoke() runs against the stored Context. The branches open links, adjust
 * AudioEffects, flip a preference, export or copy diagnostic logs, reset a stored list and open
 * system settings. Every mode except 27 returns cu9.a. Modes 20, 22 and 25 do not act directly;
 * they post a WebViewTask that carries a new ActionTask2 of mode 21 or 19, so one instance
 * schedules another. Several modes share identical bodies, so different callers can reach the same
 * action.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Toast;

import app.revera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ActionTask2 implements r13 {
    /**
     * Selects the branch in invoke(); any value without a case, including negative bytes and
     * values above 28, falls to the default branch that opens ComposeStateUtils.
     */
    public final byte mode;
    public final Context context;

    /**
     * Fixes mode 16, the log export-and-share action; only the context is kept from the arguments.
     */
    public ActionTask2(ContentBuilder modifier, Context context) {
        this.mode = 16;
        this.context = context;
    }

    /**
     * Used inside invoke() by modes 20, 22 and 25 to build the follow-up action handed to
     * WebViewTask.
     */
    public ActionTask2(byte mode, Context context, boolean dummy) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Stores the given mode and context, the same as the three-argument form.
     */
    public ActionTask2(Context context, byte mode) {
        this.mode = mode;
        switch (mode) {
            default -> {
                AudioEffects audioEffects = AudioEffects.INSTANCE;
                this.context = context;
            }
        }
    }

    @Override
    public final Object invoke() {
        byte modeValue = this.mode;
        Object outcome = null;
        switch (modeValue) {
            case 0 -> {
                // Opens the community invite link through the shared URL helper; mode 4 opens the
                // same link with a raw VIEW intent and shows a toast if that fails.
                PaddingModifiers.openUrl(this.context, "https://discord.gg/ExampleInvite");
                return cu9.a;
            }
            case 1 -> {
                String repoPath;
                Context context = this.context;
                // The path opened depends on the h59.y0 check of the first path: when it passes,
                // the second path is used, otherwise the first.
                if (h59.y0("example-owner/example-app")) {
                    repoPath = "sample-owner/sample-app";
                } else {
                    repoPath = "example-owner/example-app";
                }
                PaddingModifiers.openUrl(context, "https://github.com/".concat(repoPath));
                return cu9.a;
            }
            case 2 -> {
                PaddingModifiers.openUrl(this.context, "https://github.com/sample-owner/sample-app");
                return cu9.a;
            }
            case 3 -> {
                Context context2 = this.context;
                AudioEffects audioEffects = AudioEffects.INSTANCE;
                // Sets the AudioEffects level to 1.0f.
                AudioEffects.setLevel(context2, 1.0f);
                return cu9.a;
            }
            case 4 -> {
                Context context3 = this.context;
                cu9 unit = cu9.a;
                try {
                    // startActivity throws when nothing can handle the intent; the catch turns any
                    // throw into a failure value through v7.k, so the action does not propagate
                    // the error.
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/ExampleInvite")));
                    outcome = pm7.constructor_impl(unit);
                } catch (Throwable th) {
                    outcome = v7.k(th);
                }
                // Only a failure produces the toast; the action returns cu9.a either way.
                if (pm7.exceptionOrNull_impl(outcome) != null) {
                    CrashReporter.showToast(context3, R.string.community_discord_failed, context3, 1);
                }
                return unit;
            }
            case 5 -> {
                AudioEffects audioEffects2 = AudioEffects.INSTANCE;
                // Modes 5, 6, 9 and 11 all run this same AudioEffects reset.
                AudioEffects.reset(this.context);
                return cu9.a;
            }
            case 6 -> {
                AudioEffects audioEffects3 = AudioEffects.INSTANCE;
                AudioEffects.reset(this.context);
                return cu9.a;
            }
            case 7 -> {
                AudioEffects audioEffects4 = AudioEffects.INSTANCE;
                // Modes 7 and 12 both apply the FLAT equalizer preset.
                AudioEffects.applyPreset(this.context, EqualizerPreset.FLAT);
                return cu9.a;
            }
            case 8 -> {
                AudioEffects audioEffects5 = AudioEffects.INSTANCE;
                Context context4 = this.context;
                // Modes 8 and 10 both apply the default profile with the flag set to true.
                AudioEffects.applyProfile(context4, AudioEffects.defaultProfile(), true);
                return cu9.a;
            }
            case 9 -> {
                AudioEffects audioEffects6 = AudioEffects.INSTANCE;
                AudioEffects.reset(this.context);
                return cu9.a;
            }
            case 10 -> {
                AudioEffects audioEffects7 = AudioEffects.INSTANCE;
                Context context5 = this.context;
                AudioEffects.applyProfile(context5, AudioEffects.defaultProfile(), true);
                return cu9.a;
            }
            case 11 -> {
                AudioEffects audioEffects8 = AudioEffects.INSTANCE;
                AudioEffects.reset(this.context);
                return cu9.a;
            }
            case 12 -> {
                AudioEffects audioEffects9 = AudioEffects.INSTANCE;
                AudioEffects.applyPreset(this.context, EqualizerPreset.FLAT);
                return cu9.a;
            }
            case 13 -> {
                Context modeValue2 = this.context;
                // Flips the stored toggle by writing the opposite of its current value; modes 23
                // and 24 do exactly the same.
                PreferenceToggle.setEnabled(modeValue2, !PreferenceToggle.isEnabled());
                return cu9.a;
            }
            case 14 -> {
                ComposeStateUtils.open(this.context);
                return cu9.a;
            }
            case 15 -> {
                Illuminant.apply(this.context);
                return cu9.a;
            }
            case 16 -> {
                Context context6 = this.context;
                Object exportResult = null;
                try {
                    Log2 msg2 = Log2.INSTANCE;
                    // Export errors are caught and folded into a failure value instead of escaping
                    // invoke().
                    exportResult = pm7.constructor_impl(Log2.exportToFile(context6));
                } catch (Throwable th2) {
                    exportResult = v7.k(th2);
                }
                // A failed result maps to null, so a thrown error and a null file from
                // exportToFile both reach the export-failed toast instead of sharing.
                File file = (File) (pm7.isFailure_impl(exportResult) ? null : exportResult);
                if (file != null) {
                    FileSharer.share(context6, file);
                } else {
                    CrashReporter.showToast(context6, R.string.diagnostic_export_failed, context6, 0);
                }
                return cu9.a;
            }
            case 17 -> {
                Context context7 = this.context;
                ApiProvider apiProvider = ApiProvider.INSTANCE;
                SignInController controller = ApiProvider.getController();
                // Posts WebPlayerTask mode 14 to the controller's main handler and shows the done
                // toast right after posting, without waiting for the posted task.
                controller.mainHandler.post(new WebPlayerTask(controller, (byte) 14));
                Toast.makeText(context7, context7.getString(R.string.restart_player_done), 0).show();
                return cu9.a;
            }
            case 18 -> {
                Context context8 = this.context;
                // Only shows the song-radio failure message; nothing else is attempted.
                String string = context8.getString(R.string.song_radio_failed);
                string.getClass();
                Toast.makeText(context8, string, 0).show();
                return cu9.a;
            }
            case 19 -> {
                Context context9 = this.context;
                Object exportResult2 = null;
                try {
                    Log2 msg4 = Log2.INSTANCE;
                    exportResult2 = pm7.constructor_impl(Log2.exportToFile(context9));
                } catch (Throwable th3) {
                    exportResult2 = v7.k(th3);
                }
                // Same export-and-share flow as mode 16.
                File file2 = (File) (pm7.isFailure_impl(exportResult2) ? null : exportResult2);
                if (file2 != null) {
                    FileSharer.share(context9, file2);
                } else {
                    CrashReporter.showToast(context9, R.string.diagnostic_export_failed, context9, 0);
                }
                return cu9.a;
            }
            case 20 -> {
                Context context10 = this.context;
                context10.getClass();
                SignInController controller2 = ApiProvider.getController();
                // Defers the work: the posted WebViewTask receives a mode-21 ActionTask2, the
                // report-copy action; mode 25 posts the same, while mode 22 hands over mode 19,
                // the log export.
                controller2.mainHandler.post(new WebViewTask(controller2, new ActionTask2((byte) 21, context10, false), (byte) 2));
                return cu9.a;
            }
            case 21 -> {
                Context context11 = this.context;
                // The WebView version stays unknown when no WebView package is reported or the
                // package has no versionName.
                PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
                String str = "unknown";
                if (currentWebViewPackage != null && (str = currentWebViewPackage.versionName) == null) {
                    str = "unknown";
                }
                sw chunkList = Log2.entries;
                String logText;
                // The join runs while holding the list's monitor, so it sees a consistent snapshot
                // against writers that lock the same list.
                synchronized (chunkList) {
                    logText = String.join("\n", chunkList);
                }
                // Splits the joined text into lines; zero lines, one line and several lines each
                // get their own list form before trimming.
                java.util.Iterator lines = StringsKt.lineSequence(logText).iterator();
                List list;
                if (!lines.hasNext()) {
                    list = h22.INSTANCE;
                } else {
                    Object next = lines.next();
                    if (!lines.hasNext()) {
                        list = mw0.M(next);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(next);
                        while (lines.hasNext()) {
                            arrayList.add(lines.next());
                        }
                        list = arrayList;
                    }
                }
                String recentLog = String.join("\n", CollectionsKt.takeLast(list, 80));
                // The report is a fixed app header, the Android release and SDK level, the WebView
                // version, the controller's multiProfile flag, then the login stage and error code
                // from Metrics.
                StringBuilder sb = new StringBuilder("Revera 1.0.6 (209)\nAndroid ");
                sb.append(Build.VERSION.RELEASE);
                sb.append(" / SDK ");
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\nWebView ");
                sb.append(str);
                sb.append(" (multiProfile=");
                ApiProvider apiProvider2 = ApiProvider.INSTANCE;
                sb.append(ApiProvider.getController().multiProfile);
                sb.append(")\n");
                sb.append("Login stage: " + Metrics.loginStage + "\nError code: " + Metrics.errorCode);
                // The recent-log section is appended only when h59.y0 rejects the trimmed text.
                if (!h59.y0(recentLog)) {
                    sb.append("\n\n--- Recent Logbook ---\n");
                    sb.append(recentLog);
                }
                String string2 = sb.toString();
                // The report goes to the clipboard as plain text under a fixed label, then a toast
                // confirms the copy.
                Object systemService = context11.getSystemService("clipboard");
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Revera login error", string2));
                Toast.makeText(context11, context11.getString(R.string.login_error_copied), 0).show();
                return cu9.a;
            }
            case 22 -> {
                Context context12 = this.context;
                context12.getClass();
                SignInController controller3 = ApiProvider.getController();
                controller3.mainHandler.post(new WebViewTask(controller3, new ActionTask2((byte) 19, context12, false), (byte) 2));
                return cu9.a;
            }
            case 23 -> {
                Context modeValue3 = this.context;
                PreferenceToggle.setEnabled(modeValue3, !PreferenceToggle.isEnabled());
                return cu9.a;
            }
            case 24 -> {
                Context modeValue4 = this.context;
                PreferenceToggle.setEnabled(modeValue4, !PreferenceToggle.isEnabled());
                return cu9.a;
            }
            case 25 -> {
                Context context13 = this.context;
                context13.getClass();
                SignInController controller4 = ApiProvider.getController();
                controller4.mainHandler.post(new WebViewTask(controller4, new ActionTask2((byte) 21, context13, false), (byte) 2));
                return cu9.a;
            }
            case 26 -> {
                Context context14 = this.context;
                MutableState pageStateHolder = ListState.items;
                context14.getClass();
                // Restores the default items and empties the selection before persisting, so the
                // stored copy matches the reset state.
                ListState.items.setValue(ListDefaults.items);
                ListState.selection.setValue(SetsKt.emptySet());
                ListState.persist(context14);
                return cu9.a;
            }
            case 27 -> {
                // Unlike the other modes, this returns whatever ComposeStateUtils.start returns
                // instead of Unit.INSTANCE.
                return ComposeStateUtils.start(this.context);
            }
            case 28 -> {
                Context context15 = this.context;
                cu9 unit2 = cu9.a;
                context15.getClass();
                try {
                    // Opens the system Bluetooth settings with an added launch flag; any failure
                    // is passed to CrashReporter.recordFailure and the action still returns cu9.a.
                    Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS").addFlags(268435456);
                    context15.startActivity(intent);
                    outcome = unit2;
                } catch (Throwable th4) {
                    CrashReporter.recordFailure(th4);
                }
                return unit2;
            }
            default -> {
                // Mode 14 and every unlisted mode open ComposeStateUtils.
                ComposeStateUtils.open(this.context);
                return cu9.a;
            }
        }
    }
}
