/*
 * Receives player, click, video-size and cue events for one PlayerView and reacts by calling that
 * view's own members. Play-when-ready, playback-state and discontinuity events share one rule:
 * when c() and P both hold, the controller is hidden. For the two state events, e(false) runs
 * otherwise. On timeline changes, lastPeriodUid holds the uid of the current period, so a timeline
 * update that leaves the same media item playing returns without calling n(false).
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

public final class PlayerViewListener implements PlayerEventListener, View.OnClickListener, VideoListenerApi, TextOutputListener {
   /**
    * Uid of the period that was current when tracks were last available. It is cleared when the
    * timeline is empty or when that period no longer belongs to the current media item.
    */
   public Object lastPeriodUid;
   public final PlayerView playerView;
   /**
    * Reused as the output holder for every getPeriod call.
    */
   public final PeriodHolder period;

   public PlayerViewListener(PlayerView playerView) {
      this.playerView = playerView;
      this.period = new PeriodHolder();
   }

   @Override
   public final void onRenderedFirstFrame() {
      PlayerView playerView = this.playerView;
      View shutter = playerView.o;
      // Nothing happens without a shutter view. Otherwise the shutter is hidden; then the image
      // view is also hidden if a() holds, or b() is called if it does not.
      if (shutter != null) {
         shutter.setVisibility(4);
         if (playerView.a()) {
            ImageView image = playerView.s;
            if (image != null) {
               image.setVisibility(4);
               return;
            }
         } else {
            playerView.b();
         }
      }

   }

   @Override
   public final void onVideoSizeChanged(int width, int height) {
      PlayerView playerView = this.playerView;
      View view = playerView.p;
      // Only on API level 34, with a SurfaceView as the video view and R set, a redraw task for
      // that surface is posted to the view's handler instead of running inline.
      if (Build.VERSION.SDK_INT == 34 && view instanceof SurfaceView && playerView.R) {
         SurfaceHelper helper = playerView.r;
         helper.getClass();
         Handler handler = playerView.A;
         SurfaceView surfaceView = (SurfaceView) view;
         TaskRunnable task = new TaskRunnable(playerView, (byte)6);
         handler.post(new SurfaceRedraw(helper, surfaceView, task, (byte)7));
      }

   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
      // Default parameters are ignored. Otherwise j() runs only when a player is attached and its
      // playback state is not 1.
      if (!playbackParameters.equals(PlaybackParams.DEFAULT)) {
         PlayerView playerView = this.playerView;
         PlayerRef ref = playerView.E;
         if (ref != null && ((ExoPlayer2)ref).getPlaybackState() != 1) {
            playerView.j();
         }
      }

   }

   @Override
   public final void onPlayWhenReadyChanged(int playWhenReady, boolean reason) {
      int ignored = PlayerView.S;
      PlayerView playerView = this.playerView;
      playerView.k();
      // After k(), either the controller is hidden or e(false) runs, as in onPlaybackStateChanged.
      if (playerView.c() && playerView.P) {
         ControllerView controller = playerView.x;
         if (controller != null) {
            controller.hide();
         }
         return;
      }
      playerView.e(false);
   }

   @Override
   public final void onPlaybackStateChanged(int playbackState) {
      int ignored = PlayerView.S;
      PlayerView playerView = this.playerView;
      playerView.k();
      // m() runs only on playback-state changes, after k().
      playerView.m();
      if (playerView.c() && playerView.P) {
         ControllerView controller = playerView.x;
         if (controller != null) {
            controller.hide();
         }
         return;
      }
      playerView.e(false);
   }

   @Override
   public final void onClick(View v) {
      int ignored = PlayerView.S;
      this.playerView.i();
   }

   @Override
   public final void onCues(CueGroup cueGroup) {
      SubtitleView subtitleView = this.playerView.u;
      // Cues are dropped when the view has no subtitle view.
      if (subtitleView != null) {
         subtitleView.setCues(cueGroup.cues);
      }

   }

   @Override
   public final void onTimelineChanged(TimelineEvent timeline) {
      PlayerView playerView = this.playerView;
      PlayerRef fr = playerView.E;
      // Needs an attached player: a null E throws, and the cast requires an ExoPlayer2.
      fr.getClass();
      ExoPlayer2 xb = (ExoPlayer2)fr;
      Timeline current;
      // Without command 17 the timeline is treated as empty, which clears lastPeriodUid.
      if (xb.isCommandAvailable(17)) {
         current = xb.getCurrentTimeline();
      } else {
         current = Timeline.EMPTY;
      }

      if (current.isEmpty()) {
         this.lastPeriodUid = null;
      } else {
         boolean tracksAvailable = xb.isCommandAvailable(30);
         PeriodHolder period = this.period;
         // When command 30 is available and the current tracks are not empty, the uid is refreshed
         // from the period the player is on. An empty playback timeline maps to period index 0.
         if (tracksAvailable && !xb.getCurrentTracks().groups.isEmpty()) {
            xb.verifyApplicationThread();
            int periodIndex;
            if (xb.playbackInfo.timeline.isEmpty()) {
               periodIndex = 0;
            } else {
               PlayerPosition info = xb.playbackInfo;
               periodIndex = info.timeline.getIndexOfPeriod(info.periodId.periodUid);
            }
            this.lastPeriodUid = current.getPeriod(periodIndex, period, true).uid;
         } else {
            // Without usable tracks, the saved uid is kept only if its period still exists and
            // belongs to the current media item; in that case the method returns early. For
            // example, a saved period with windowIndex 1 and current item 1 returns, while current
            // item 3 clears the uid.
            Object uid = this.lastPeriodUid;
            if (uid != null) {
               int index = current.getIndexOfPeriod(uid);
               if (index != -1) {
                  int windowIndex = current.getPeriod(index, period, false).windowIndex;
                  if (xb.getCurrentMediaItemIndex() == windowIndex) {
                     return;
                  }
               }
               this.lastPeriodUid = null;
            }
         }
      }

      // Reached on every path except the early return above, including when no uid was saved.
      playerView.n(false);
   }

   @Override
   public final void onPositionDiscontinuity(int oldPartitionIndex, PositionInfo oldPositionInfo, PositionInfo newPositionInfo) {
      int ignored = PlayerView.S;
      PlayerView playerView = this.playerView;
      // Unlike the two state callbacks, this one has no e(false) fallback.
      if (playerView.c() && playerView.P) {
         ControllerView controller = playerView.x;
         if (controller != null) {
            controller.hide();
         }
      }

   }
}
