/*
 * Lyrics-card setting backed by a boolean preference in settings_prefs, created with true.
 * isLyricsCardEnabled requires both the preference to be on and the PLAYER_LYRICS_CARD part not to
 * be disabled. The setter writes the same key through the editor that CrashReporter.edit returns.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.galnezo.extensions.UiPart;

public abstract class LyricsCardSettings {
   public static final MutableState lyricsCardPref = ResultFailure.booleanPreference(0, "settings_prefs", "player_lyrics_card", true);

   public static boolean isLyricsCardEnabled() {
      if ((Boolean)LyricsCardSettings.lyricsCardPref.getValue()) {
         MutableState hiddenParts = FeatureRegistry.parts;
         if (!FeatureRegistry.isDisabled(UiPart.PLAYER_LYRICS_CARD)) {
            return true;
         }
      }

      return false;
   }

   public static void setLyricsCardEnabled(Context context, boolean value) {
      context.getClass();
      CrashReporter.edit(value, lyricsCardPref, context, "settings_prefs", 0).putBoolean("player_lyrics_card", value).apply();
   }
}
