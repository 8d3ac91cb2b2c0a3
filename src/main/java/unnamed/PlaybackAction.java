/*
 * Runs one of three actions for a SyncRequest, chosen by kind. Kind 0 preloads the request's track
 * into the player only if all of the following hold: preloading is allowed and enabled in
 * settings, no device is connected, that track is not already preloaded, no session is active and
 * the request's session id is the current one. Every other kind passes the request to
 * Platform.handleRequest, but only while a session is active and the session ids match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.List;

public final class PlaybackAction implements r13 {
   public final byte kind;
   public final SyncRequest request;

   public PlaybackAction(SyncRequest request, byte kind) {
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      SyncRequest request = this.request;
      switch (kind) {
         case 0:
            cu9 unit = cu9.a;
            if (Platform.preloadAllowed && ((Settings)SettingsStore.instance.state.getValue()).playback().preloadNext) {
               PlaybackController controller = PlaybackController.INSTANCE;
               if (PlaybackController.connectedDeviceFlow.getValue() == null && !Intrinsics.areEqual(Platform.preloadedTrackId, request.trackId) && !(Boolean)Platform.sessionActive.getValue() && Intrinsics.areEqual(request.sessionId, Platform.sessionId)) {
                  Platform platform = Platform.INSTANCE;
                  PreloadedSource preloaded = Platform.findPreloaded(request.trackId);
                  // When no preloaded source exists for the track, nothing changes and unit is
                  // still returned.
                  if (preloaded != null) {
                     ExoPlayer player = Platform.player();
                     s80 mediaSource = preloaded.mediaSource;
                     xb2 exoPlayer = (xb2)player;
                     exoPlayer.w0();
                     // The player's sources are replaced by a one-element list that holds only the
                     // preloaded source.
                     List sources = Collections.singletonList(mediaSource);
                     exoPlayer.w0();
                     exoPlayer.w0();
                     exoPlayer.f0(sources, -1, -9223372036854775807L, true);
                     exoPlayer.Q();
                     // Seeks to the timeline position 400 ahead of the synced clock, less the
                     // server offset; for example, a synced time of 10000 with an offset of 150
                     // asks for positionAt(10250).
                     exoPlayer.Y(request.timeline.positionAt(PlaybackController.syncedTimeMs() + 400L - ServerTimeSync.getServerOffset()));
                     exoPlayer.h0(false);
                     // Recording the track id makes the check above refuse a second preload of the
                     // same track.
                     Platform.preloadedTrackId = request.trackId;
                     Platform.preloadedItem = preloaded.item;
                  }
               }
            }

            return unit;
         case 1:
            if ((Boolean)Platform.sessionActive.getValue() && Intrinsics.areEqual(request.sessionId, Platform.sessionId)) {
               Platform.INSTANCE.handleRequest(request);
            }

            return cu9.a;
         default:
            Platform platform = Platform.INSTANCE;
            if ((Boolean)Platform.sessionActive.getValue() && Intrinsics.areEqual(request.sessionId, Platform.sessionId)) {
               platform.handleRequest(request);
            }

            return cu9.a;
      }
   }
}
