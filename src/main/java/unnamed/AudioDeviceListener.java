package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import androidx.compose.runtime.MutableState;

/** While the equalizer screen shows: a new output device gets the effects again, and state the preset in force. */
public final class AudioDeviceListener extends AudioDeviceCallback {
    public final Context context;
    public final MutableState state;

    public AudioDeviceListener(Context context, MutableState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        changed();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        changed();
    }

    private void changed() {
        AudioEffects.reset(context);
        state.setValue(AudioEffects.selectedPreset());
    }
}
