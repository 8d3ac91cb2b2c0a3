/*
 * Runs one playback action on a state holder, chosen by kind; the two constructors differ only in
 * argument order. Kinds 0 and 2 play the held song, if there is one. Kinds 1 and 3 stop playback
 * or start a queue. Any other kind writes the negation of enabled into the state.
 */
package unnamed;

import com.music.spotui.data.entity.SongsModel;

import java.util.List;

public final class PlaybackAction3 implements Function0 {
    public final byte kind;
    public final MutableState2 state;
    public final boolean enabled;

    public PlaybackAction3(boolean enabled, MutableState2 state, byte kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = state;
    }

    public PlaybackAction3(MutableState2 state, boolean enabled, byte kind) {
        this.kind = kind;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        MutableState2 state = this.state;
        switch (kind) {
            case 0: {
                SongsModel songsModel = (SongsModel) state.getValue();
                if (songsModel != null) {
                    // play receives the negation of enabled as its flag.
                    PlaybackController.play(DelayKt.toSong(songsModel), !enabled);
                }
                return unit;
            }
            case 1:
            case 3: {
                // With enabled set, playback stops by user action when playing, and otherwise
                // through a stop request. With it clear, the held list is queued from index 0, and
                // a null list does nothing.
                if (enabled) {
                    if (PlaybackController.isPlaying()) {
                        PlaybackController.stopByUser();
                        return unit;
                    }
                }
                if (enabled) {
                    PlaybackController.stopByUserRequest();
                } else {
                    List list = (List) state.getValue();
                    if (list != null) {
                        ConfigFlow.playQueue(list, 0, false, null, null, 0L, 252);
                    }
                }
                return unit;
            }
            case 2: {
                SongsModel song = (SongsModel) state.getValue();
                if (song != null) {
                    PlaybackController.play(DelayKt.toSong(song), !enabled);
                }
                return unit;
            }
            default: {
                // The new value comes from the captured flag, not the state's current value, so
                // repeated calls write the same value.
                state.setValue(!enabled);
                return unit;
            }
        }
    }
}
