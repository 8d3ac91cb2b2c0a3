package unnamed;

import android.media.AudioManager;
import androidx.compose.runtime.DisposableEffectResult;

/** What the output-device effect leaves behind: on dispose it unregisters the listener from the manager. */
public final class CallbackReleaser implements DisposableEffectResult {
    public final AudioManager manager;
    public final AudioDeviceListener listener;

    public CallbackReleaser(AudioManager manager, AudioDeviceListener listener, byte kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void dispose() {
        manager.unregisterAudioDeviceCallback(listener);
    }
}
