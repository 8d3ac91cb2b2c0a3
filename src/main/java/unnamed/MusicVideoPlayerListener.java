/*
 * Player callbacks for music video playback that update shared state on Platform. Video size
 * changes set the global aspect ratio. Playback errors drop the failing item and then either
 * reload it once or stop playback.
 */
package unnamed;

import android.util.Log;

public final class MusicVideoPlayerListener implements PlayerListener {
    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        videoSize.getClass();
        // Zero or negative sizes are ignored, which also rules out dividing by a zero height.
        if (videoSize.width <= 0 || videoSize.height <= 0) {
            return;
        }
        // Width is scaled by the pixel ratio; for example, 1920 by 1080 at ratio 1.0 gives about
        // 1.78.
        Platform.aspectRatio.set((videoSize.width * videoSize.pixelRatio) / videoSize.height);
    }

    @Override
    public final void onPlayerError(PlayerError playerError) {
        playerError.getClass();
        Log.w("MusicVideo", "playback error: " + playerError.getMessage());
        Platform platform = Platform.INSTANCE;
        Object value = Platform.currentState.getValue();
        MusicVideoItem musicVideoItem = null;
        if (value instanceof MusicVideoItem) {
            musicVideoItem = (MusicVideoItem) value;
        }
        if (musicVideoItem == null) {
            return;
        }
        Platform.pendingRequests.remove(musicVideoItem.key);
        Platform.activeItem = null;
        // Retries only under autoplay, and only when this video id differs from the last retried
        // one. Recording the id first means a second failure of the same video stops playback
        // instead of reloading again.
        if (((Boolean) Platform.autoPlay.getValue()).booleanValue() && !ObjectUtils.areEqual(Platform.lastVideoId, musicVideoItem.videoId)) {
            Platform.lastVideoId = musicVideoItem.videoId;
            Platform.load(musicVideoItem.key, true, new PlaybackAction(musicVideoItem, (byte) 2));
            return;
        }
        // Stopping also switches autoplay off.
        Platform.stop();
        Platform.autoPlay.setValue(Boolean.FALSE);
    }
}
