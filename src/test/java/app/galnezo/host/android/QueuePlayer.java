/*
 * A minimal SimpleBasePlayer on the main looper with a fixed playlist of three 60 s items, ready,
 * with every command available, standing at 50 s into item 0. Only play-when-ready and seek change
 * it. Each handler rebuilds the immutable State and returns an already finished future, so the
 * change shows at once. Nothing advances the position over time.
 */
package app.galnezo.host.android;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** A three-item queue of 60 s items, standing at 50 s of the first. */
public final class QueuePlayer extends SimpleBasePlayer {
    private State state;

    public QueuePlayer() {
        super(Looper.getMainLooper());
        List<MediaItemData> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Uids are 0 to 2, and 60_000_000 µs is 60 s.
            items.add(new MediaItemData.Builder(i).setDurationUs(60_000_000L).build());
        }
        state = new State.Builder()
                .setAvailableCommands(new Player.Commands.Builder().addAllCommands().build())
                .setPlaylist(ImmutableList.copyOf(items)).setCurrentMediaItemIndex(0)
                .setContentPositionMs(50_000L).setPlaybackState(Player.STATE_READY).build();
    }

    @Override
    protected State getState() {
        return state;
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        state = state.buildUpon().setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST).build();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        // A seek replaces both the item index and the position with the values the base player
        // passes in.
        state = state.buildUpon().setCurrentMediaItemIndex(mediaItemIndex).setContentPositionMs(positionMs).build();
        return Futures.immediateVoidFuture();
    }
}
