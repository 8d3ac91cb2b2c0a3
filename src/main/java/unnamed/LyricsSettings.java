/*
 * Reads and writes lyrics options in the settings_prefs shared preferences file. The
 * translate-button setting is also kept in an observable preference holder. The extra-sources and
 * word-sync setters write the file directly with apply, which saves asynchronously.
 */
package unnamed;


import android.content.Context;

public abstract class LyricsSettings {

    /**
     * Observable holder for the translate-button key, defaulting to true.
     */
    public static final PageStateHolder lyricsTranslateButtonVisible = ResultFailure.booleanPreference(0, "settings_prefs", "lyrics_translate_button_visible", true);

    public static void setLyricsTranslateButtonVisible(Context context, boolean visible) {
        context.getClass();
        PageStateHolder lyricsTranslateButtonVisible = LyricsSettings.lyricsTranslateButtonVisible;
        // editPreferences also receives the holder. The same key is then put and applied on the
        // editor it returns.
        CrashReporter.editPreferences(visible, lyricsTranslateButtonVisible, context, "settings_prefs", 0).putBoolean("lyrics_translate_button_visible", visible).apply();
    }

    public static final void setLyricsExtraSources(Context context, boolean enabled) {
        context.getClass();
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("lyrics_extra_sources", enabled).apply();
}

    public static final void setLyricsWordSync(Context context, boolean enabled) {
        context.getClass();
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("lyrics_word_sync", enabled).apply();
    }

    /** "Download lyrics" ("settings_prefs".download_lyrics, on unless turned off): downloads get their lyrics. */
    public static boolean isEnabled() {
        return ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("download_lyrics", true);
    }
}
