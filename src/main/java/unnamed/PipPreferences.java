/*
 * Stores the song_pip flag in the settings_prefs file, with a key holder whose default is false.
 */
package unnamed;


import android.content.Context;

public abstract class PipPreferences {
    public static final PageStateHolder songPipKey = ResultFailure.create(0, "settings_prefs", "song_pip", false);

    public static void setSongPipEnabled(Context context, boolean z) {
        context.getClass();
        // The editor also receives the key holder and the new value before song_pip is written.
        CrashReporter.edit(z, songPipKey, context, "settings_prefs", 0).putBoolean("song_pip", z).apply();
    }
}
