/*
 * Holds a shuffle flag as persisted state and lets callers read or change it. Turning it off also
 * resets the playback session and, when the item now playing has the session's previous URI, mutes
 * the player.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public abstract class ShuffleSettings {
    /**
     * Persisted in "settings_prefs" under the key "galnezo_shuffle".
     */
    public static final PageStateHolder shuffleSetting = ResultFailure.persistedState(0, "settings_prefs", "galnezo_shuffle", true);

    public static boolean isShuffleEnabled() {
        return ((Boolean) shuffleSetting.getValue()).booleanValue();
    }

    public static void setShuffleEnabled(Context context, boolean enabled) {
        context.getClass();
        // Stores the new value under the same preference key the state is bound to.
        CrashReporter.prefs(enabled, shuffleSetting, context, "settings_prefs", 0).putBoolean("galnezo_shuffle", enabled).apply();
        if (!enabled) {
            PlaybackSession playbackSession = PlaybackSession.INSTANCE;
            // The URI is read before reset, so the comparison below uses the value the session
            // held beforehand.
            String str = PlaybackSession.uri;
            playbackSession.reset();
            PlaybackSession.pendingUri = null;
            // With no prior URI there is nothing to compare, so the mute step is skipped.
            if (str != null) {
                PlaybackController playbackController = PlaybackController.INSTANCE;
                if (Intrinsics.areEqual(((NowPlayingItem) PlaybackController.currentItemFlow.getValue()).uri, str)) {
                    playbackController.setMuteState(true);
                }
            }
        }
    }
}
