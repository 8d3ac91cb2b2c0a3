package unnamed;

import android.content.Context;

public final class MathOps {
    /** After the metered state changed, the Spotify client follows the data saver again. */
    public static void applyNetworkState(Context context) {
        SpotifyIntegration.INSTANCE.setLowData(DeviceCheck.isSaving());
    }
}
