package unnamed;

import android.content.Context;

public final class MathOps {
    /** After the metered state changed, the Spotify client follows the data saver again. */
    public static void applyNetworkState(Context context) {
        SpotifyIntegration.INSTANCE.setLowData(DeviceCheck.isSaving());
    }

    /** Keeps quality as the download quality ("settings_prefs".download_quality, by name). */
    public static void saveQuality(android.content.Context context, AudioQuality quality) {
        context.getSharedPreferences("settings_prefs", 0).edit().putString("download_quality", quality.name()).apply();
    }
}
