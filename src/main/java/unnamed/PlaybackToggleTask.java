/*
 * Runs one playback action picked by kind, using the captured flag. Kind 0 enables the platform
 * when the flag is false. Kind 2 seeks 15000 ms back when the flag is true and 15000 ms forward
 * otherwise. Kind 1 and any other kind stop playback, through stopByUser when the flag is true and
 * stopByUserRequest otherwise.
 */
package unnamed;

public final class PlaybackToggleTask implements NullaryFunction {
   public final byte kind;
   public final boolean $isPlaying;

   public PlaybackToggleTask(byte kind, boolean isPlaying) {
      this.kind = kind;
      this.$isPlaying = isPlaying;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      VoidResult done = VoidResult.INSTANCE;
      boolean isPlaying = this.$isPlaying;
      switch (kind) {
         case 0:
            Platform.INSTANCE.setEnabled(!isPlaying);
            return done;
         case 1:
            if (isPlaying) {
               PlaybackController.stopByUser();
            } else {
               PlaybackController.stopByUserRequest();
            }
            return done;
         case 2:
            PlaybackController.seekBy(isPlaying ? -15000L : 15000L);
            return done;
         default:
            if (isPlaying) {
               PlaybackController.stopByUser();
            } else {
               PlaybackController.stopByUserRequest();
            }
            return done;
      }
   }
}
