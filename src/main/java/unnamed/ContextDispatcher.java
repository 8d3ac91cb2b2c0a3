/*
 * Dispatches one of thirty branches chosen by the kind byte, each using the held Context and the
 * single argument given to invoke. Kind 0 starts network service discovery once under a shared
 * reference count. Kind 1 restores navigation controller state from a saved Bundle. Kind 2 imports
 * a received payload of preferences, extension files and cookies. Every other kind except 6 casts
 * the argument to Boolean and forwards it to one settings setter, while kind 6 resolves a string
 * resource; any Throwable leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Applies the context-bound action selected by kind to the given argument.
public final class ContextDispatcher implements ValueAction {
    /**
     * Values above 28, or negative, fall to the default branch, which calls ToolOption7.setHidden.
     */
    public final byte kind;
    /**
     * Kinds 0 and 2 switch to its application context; kind 1 looks up the navigator from it
     * directly.
     */
    public final Context context;

    public ContextDispatcher(Context context, byte b) {
        this.kind = b;
        this.context = context;
    }

    /**
     * Defaults to kind 26, which makes the same SettingToggleM.setEnabled call as kind 22.
     */
    public ContextDispatcher(Context context) {
        this.kind = 26;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        // One try spans all branches, so checked exceptions from file I/O and the latch wait can
        // leave an invoke that declares none.
        try {
            Object unit;
            byte kind = this.kind;
            Context context = this.context;
            switch (kind) {
                case 0 -> {
                    ((ServiceSignal) object).getClass();
                    // Reference count of discovery users: only a caller that sees zero or less
                    // starts discovery. Example: from 0 the first call bumps it to 1 and starts
                    // discovery; a second call only bumps it to 2.
                    int i = UpnpClient.refCount;
                    UpnpClient.refCount = i + 1;
                    if (i <= 0) {
                        // A missing service, or one that is not an NsdManager, resets the count to
                        // 0 so a later call can try again.
                        Object service = context.getApplicationContext().getSystemService("servicediscovery");
                        NsdManager manager = service instanceof NsdManager ? (NsdManager) service : null;
                        if (manager == null) {
                            UpnpClient.refCount = 0;
                        } else {
                            UpnpClient.nsdManager = manager;
                            // Devices found earlier are cleared before the new listener is
                            // registered, so results come only from this run.
                            UpnpClient.devices.clear();
                            NsdListener listener = new NsdListener((byte) 1);
                            UpnpClient.discoveryListener = listener;
                            Object outcome;
                            // Exceptions from discoverServices are captured into a Result instead
                            // of thrown; on failure the listener is dropped and the count reset to
                            // 0, so the call still completes.
                            try {
                                manager.discoverServices("_spotify-connect._tcp", 1, listener);
                                outcome = Result.constructor_impl(Unit.INSTANCE);
                            } catch (Throwable th) {
                                outcome = ResultFailure.fromThrowable(th);
                            }
                            Throwable e = Result.exceptionOrNull_impl(outcome);
                            if (e != null) {
                                UpnpClient.log("discovery not available: " + (e.getClass().getSimpleName()));
                                UpnpClient.discoveryListener = null;
                                UpnpClient.refCount = 0;
                            }
                        }
                    }
                    // Every path here, whether discovery started, was skipped or failed, returns a
                    // new ResultHolder built with kind 5.
                    return new ResultHolder((byte) 5);
                }
                case 1 -> {
                    Bundle savedState = (Bundle) object;
                    // The navigator is returned whether or not a Bundle was given; a null argument
                    // leaves its state untouched.
                    Navigator navigator = ComposeStateUtils.findNavigator(context);
                    if (savedState != null) {
                        // The class loader is set before any nested Bundle or array is read from
                        // the saved state.
                        savedState.setClassLoader(navigator.context.getClassLoader());
                    }
                    NavState state = navigator.state;
                    if (savedState != null) {
                        Bundle navigatorState1;
                        // A key that is present but maps to null aborts through
                        // ContextMenuItem.throwMissingKey, while an absent key just stores null;
                        // the same guard protects the keys read below.
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            navigatorState1 = savedState.getBundle("android-support-nav:controller:navigatorState");
                            if (navigatorState1 == null) {
                                ContextMenuItem.throwMissingKey("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navigatorState1 = null;
                        }
                        state.navigatorState = navigatorState1;
                        state.backStack = savedState.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) LinkIconCache.bundleList("android-support-nav:controller:backStack", savedState).toArray(new Bundle[0]) : null;
                        // Back queues are emptied before refilling, so only queues listed in this
                        // Bundle remain.
                        state.backQueues.clear();
                        // The id mapping is restored only when both keys are present.
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] ints = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (ints == null) {
                                ContextMenuItem.throwMissingKey("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            List stringArrayList = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stringArrayList == null) {
                                ContextMenuItem.throwMissingKey("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            // Pairs each destination id with the string at the same index and maps
                            // empty strings to null; the string list must be at least as long as
                            // the id array. Example: ids [5, 7] with strings ["a", ""] map 5 to
                            // "a" and 7 to null.
                            int index = 0;
                            for (int id : ints) {
                                int index2 = index + 1;
                                state.backStackIds.put(Integer.valueOf(id), !Intrinsics.areEqual(stringArrayList.get(index), "") ? (String) stringArrayList.get(index) : null);
                                index = index2;
                            }
                        }
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            List stringArrayList2 = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stringArrayList2 == null) {
                                ContextMenuItem.throwMissingKey("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            Iterator iterator = stringArrayList2.iterator();
                            while (iterator.hasNext()) {
                                String id2 = (String) iterator.next();
                                // Each listed id names its own key; ids whose key is absent are
                                // skipped, and each list found becomes a deque of BackStackEntry
                                // objects in list order.
                                String key = "android-support-nav:controller:backStackStates:" + id2;
                                if (savedState.containsKey(key)) {
                                    List bundleList = LinkIconCache.bundleList(key, savedState);
                                    ChunkList deque = new ChunkList(bundleList.size());
                                    Iterator iterator2 = bundleList.iterator();
                                    while (iterator2.hasNext()) {
                                        deque.addLast(new BackStackEntry((Bundle) iterator2.next()));
                                    }
                                    state.backQueues.put(id2, deque);
                                }
                            }
                        }
                    }
                    if (savedState != null) {
                        // Reading with default false and then default true separates an absent key
                        // from a stored false. An absent key gives false then true, so the value
                        // is null and the flag becomes false; a stored value is used as is.
                        boolean handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        Boolean handledValue = (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) ? null : Boolean.valueOf(handled);
                        navigator.deepLinkHandled = handledValue != null ? handledValue.booleanValue() : false;
                    }
                    return navigator;
                }
                case 2 -> {
                    PassPayload op = (PassPayload) object;
                    op.getClass();
                    // All preference, file and cookie work below uses the application context.
                    Context ctx = context.getApplicationContext();
                    for (Map.Entry entry : op.getPrefs().entrySet()) {
                        String fileKey = (String) entry.getKey();
                        Map<?, ?> settings = (Map<?, ?>) entry.getValue();
                        // Only files accepted by AppStateExporter.isExportablePrefFile are
                        // written; other files in the payload are ignored.
                        if (AppStateExporter.isExportablePrefFile(fileKey)) {
                            SharedPreferences.Editor editor = ctx.getSharedPreferences(fileKey, 0).edit();
                            for (Map.Entry entry2 : settings.entrySet()) {
                                String key2 = (String) entry2.getKey();
                                PassPref setting = (PassPref) entry2.getValue();
                                // Keys listed in AppStateExporter.defaultPrefs for this file are
                                // skipped; a file with no entry there checks against
                                // Unit2.INSTANCE instead.
                                Set set = (Set) AppStateExporter.defaultPrefs.get(fileKey);
                                if (set == null) {
                                    set = Unit2.INSTANCE;
                                }
                                if (!set.contains(key2)) {
                                    // The type tag is matched by hashCode and then confirmed with
                                    // equals: b boolean, f float, i int, l long, s string, ss
                                    // string set. Example: "ss" hashes to 115 * 31 + 115 = 3680.
                                    // Unknown tags write nothing for this key.
                                    String string = setting.getT();
                                    switch (string.hashCode()) {
                                        case 98:
                                            if (string.equals("b")) {
                                                editor.putBoolean(key2, Boolean.parseBoolean(setting.getV()));
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 102:
                                            if (string.equals("f")) {
                                                String v = setting.getV();
                                                Number searchNumber;
                                                try {
                                                    // Text that isFloat rejects or that fails to parse
                                                    // leaves the key unwritten.
                                                    searchNumber = FloatStrings.isFloat(v) ? Float.valueOf(Float.parseFloat(v)) : null;
                                                } catch (NumberFormatException e) {
                                                    searchNumber = null;
                                                }
                                                if (searchNumber != null) {
                                                    editor.putFloat(key2, searchNumber.floatValue());
                                                }
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 105:
                                            if (string.equals("i")) {
                                                // toIntOrNull returns null for malformed or
                                                // out-of-range text, so such values are skipped; the
                                                // long case below works the same way.
                                                Number searchNumber2 = StringsKt.toIntOrNull(setting.getV());
                                                if (searchNumber2 != null) {
                                                    editor.putInt(key2, searchNumber2.intValue());
                                                }
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 108:
                                            if (string.equals("l")) {
                                                Number searchNumber3 = StringsKt.toLongOrNull(setting.getV());
                                                if (searchNumber3 != null) {
                                                    editor.putLong(key2, searchNumber3.longValue());
                                                }
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 115:
                                            if (string.equals("s")) {
                                                editor.putString(key2, setting.getV());
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 3680:
                                            if (string.equals("ss")) {
                                                editor.putStringSet(key2, ListUtils3.toSet(setting.getSet()));
                                            } else {
                                                continue;
                                            }
                                            break;
                                        default:
                                    }
                                }
                            }
                            // commit writes synchronously, so each file's values are stored before
                            // the next file or the extensions are handled.
                            editor.commit();
                        }
                    }
                    if (!op.getExtensionFiles().isEmpty()) {
                        // Extensions are written into a staging directory that is wiped and
                        // recreated first. Then the old extensions directory is deleted and the
                        // staging one renamed over it, so the previous set is replaced, not
                        // merged.
                        File final1 = new File(ctx.getFilesDir(), "extensions");
                        File temp = new File(ctx.getFilesDir(), "extensions.passing");
                        FileUtils.deleteRecursively(temp);
                        temp.mkdirs();
                        Base64.Decoder decoder = Base64.getDecoder();
                        for (Map.Entry entry3 : op.getExtensionFiles().entrySet()) {
                            String relativePath = (String) entry3.getKey();
                            String encoded = (String) entry3.getValue();
                            File file = new File(temp, relativePath);
                            // Canonical paths resolve any .. segments in the payload's relative
                            // path. The trailing separator keeps a sibling such as
                            // extensions.passing2 from matching the prefix.
                            String canonicalPath = file.getCanonicalPath();
                            canonicalPath.getClass();
                            String str = temp.getCanonicalPath() + File.separator;
                            // Only write files that stay inside the staging directory.
                            if (StringsKt.startsWith(canonicalPath, str, false)) {
                                File parent = file.getParentFile();
                                if (parent != null) {
                                    parent.mkdirs();
                                }
                                // A malformed Base64 value makes decode throw
                                // IllegalArgumentException, which ends the import before the
                                // staging directory is swapped in.
                                byte[] bytes = decoder.decode(encoded);
                                bytes.getClass();
                                FileUtils.writeBytes(file, bytes);
                            }
                        }
                        FileUtils.deleteRecursively(final1);
                        temp.renameTo(final1);
                    }
                    if (!op.getCookies().isEmpty()) {
                        // CookieSyncTask runs on the main thread; this thread waits up to 5
                        // seconds on the latch and then continues whether or not the task
                        // finished.
                        CountDownLatch cookieLatch = new CountDownLatch(1);
                        new Handler(Looper.getMainLooper()).post(new CookieSyncTask(cookieLatch, op, (byte) 10));
                        cookieLatch.await(5, TimeUnit.SECONDS);
                    }
                    // The sender is cut to 30 characters. The file count covers every preference
                    // file in the payload, including ones skipped above, and the extension count
                    // comes from getExtensions.
                    String from = StringsKt.take(op.getFrom(), 30);
                    int size = op.getPrefs().size();
                    int size2 = op.getExtensions().size();
                    String session = op.getCookies().isEmpty() ? "no" : "yes";
                    Log2.info(CrashReporter.buildMessage(size, "pass: received from ", from, ": ", " settings files, ").append(size2).append(" extensions, session ").append(session).toString());
                    // TRUE is returned only after the whole import ran; any failure throws
                    // instead.
                    unit = Boolean.TRUE;
                }
                case 3 -> {
                    // This and the later Boolean kinds cast the argument and pass it to one
                    // setter; a non-Boolean argument throws ClassCastException.
                    NewReleasesNotifier.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 4 -> {
                    Boolean bool = (Boolean) object;
                    boolean shown = bool;
                    // The shared value is updated first, then persisted with apply, which writes
                    // asynchronously.
                    LibrarySettings.localFilesShown.setValue(bool);
                    context.getSharedPreferences("library_prefs", 0).edit().putBoolean("local_files_shown", shown).apply();
                    unit = Unit.INSTANCE;
                }
                case 5 -> {
                    ToolOption3.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 6 -> {
                    // Expects an Integer resource id and returns the resolved string; an unknown
                    // id makes getString throw.
                    String string = context.getString(((Integer) object).intValue());
                    string.getClass();
                    unit = string;
                }
                case 7 -> {
                    SettingToggleB.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 8 -> {
                    SettingToggleC.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 9 -> {
                    SettingToggleD.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 10 -> {
                    LyricsSettings.setLyricsTranslateButtonVisible(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 11 -> {
                    ToolOption1.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 12 -> {
                    ToolOption2.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 13 -> {
                    LyricsCardSettings.setLyricsCardEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 14 -> {
                    ToolOption4.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 15 -> {
                    Boolean bool = (Boolean) object;
                    boolean solid = bool;
                    // Same pattern as kind 4: update the shared value, then persist it under
                    // settings_prefs asynchronously.
                    NavBarSettings.solidNavBar.setValue(bool);
                    context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("solid_nav_bar", solid).apply();
                    unit = Unit.INSTANCE;
                }
                case 16 -> {
                    PipPreferences.setSongPipEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 17 -> {
                    ToolOption5.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 18 -> {
                    ToolOption6.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 19 -> {
                    SettingToggleJ.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 20 -> {
                    SettingToggleK.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 21 -> {
                    SettingToggleL.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 22 -> {
                    boolean value = ((Boolean) object).booleanValue();
                    SettingToggleM.setEnabled(context, value);
                    unit = Unit.INSTANCE;
                }
                case 23 -> {
                    SettingToggleN.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 24 -> {
                    SettingToggleO.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 25 -> {
                    ShuffleSettings.setShuffleEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 26 -> {
                    // Makes the same call as kind 22; this is the kind the one-argument
                    // constructor selects.
                    SettingToggleM.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 27 -> {
                    // Kind 27, kind 28 and the default all target ToolOption7, through setEnabled,
                    // setActive and setHidden in turn.
                    ToolOption7.setEnabled(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                case 28 -> {
                    ToolOption7.setActive(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
                default -> {
                    ToolOption7.setHidden(context, ((Boolean) object).booleanValue());
                    unit = Unit.INSTANCE;
                }
            }
            return unit;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only marks the path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same Throwable object is thrown with its
        // type and stack trace kept.
        throw (T) thrown;
    }
}
