/*
 * Composes one row of an artist's track list. It works out whether the track is liked, builds
 * three remembered callbacks (menu, play and open), and passes them with the track and its
 * position to CopyLinkIcons.trackRow. The liked flag comes first from the playback controller's
 * shared availability cache and falls back to the likedIds state set; both are keyed by the same
 * prefixed track id string. Each callback sits in its own composer slot, so the three remember
 * steps must stay in this order across compositions.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.ArtistOverviewModel;
import com.music.spotui.data.entity.ArtistTrackUi;

import java.util.List;
import java.util.Set;

public final class ArtistTrackRow implements BinaryFunction {
   public final ArtistTrackUi track;
   public final int position;
   public final TrackListController controller;
   public final List tracks;
   public final Context context;
   public final ArtistOverviewModel artist;
   public final MutableState2 likedIds;
   public final MutableState2 playingIds;

   public ArtistTrackRow(ArtistTrackUi track, int position, TrackListController controller, List tracks, Context context, ArtistOverviewModel artist, MutableState2 likedIds, MutableState2 playingIds) {
      this.track = track;
      this.position = position;
      this.controller = controller;
      this.tracks = tracks;
      this.context = context;
      this.artist = artist;
      this.likedIds = likedIds;
      this.playingIds = playingIds;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      ComposerHandle composerHandle = (ComposerHandle) composerArg;
      int flags = ((Number) flagsArg).intValue();
      boolean changed = (flags & 3) != 2;
      int forced = flags & 1;
      ComposerState composer = (ComposerState) composerHandle;
      if (composer.shouldExecute(forced, changed)) {
         CacheMap availability = PlaybackController.availabilityCache;
         ArtistTrackUi track = this.track;
         Boolean cached = (Boolean) availability.get("spotify:track:" + track.getSong().getSpotifyTrackId());
         // A cached entry wins even when it is false. Only a missing key consults likedIds, so a
         // track absent from both counts as not liked.
         boolean liked = cached != null ? cached.booleanValue()
               : ((Set) this.likedIds.getValue()).contains("spotify:track:" + track.getSong().getSpotifyTrackId());
         boolean trackChanged = composer.changedInstance(track);
         Object menuAction = composer.rememberedValue();
         EmptyKeyValue empty = ComposerEmptyKey.INSTANCE;
         if (trackChanged || menuAction == empty) {
            menuAction = new TrackMenuAction(track, (byte) 1);
            composer.updateRememberedValue(menuAction);
         }
         ValueAction onMenu = (ValueAction) menuAction;
         // Each changedInstance call reads and records its own slot, so the track is checked again
         // here rather than reusing trackChanged.
         boolean trackChangedAgain = composer.changedInstance(track);
         Object playAction = composer.rememberedValue();
         if (trackChangedAgain || playAction == empty) {
            // The play action also captures playingIds, but only a new track instance rebuilds it.
            playAction = new TrackPlayAction(track, this.playingIds, (byte) 0);
            composer.updateRememberedValue(playAction);
         }
         SimpleAction onPlay = (SimpleAction) playAction;
         boolean tracksChanged = composer.changedInstance(this.tracks);
         TrackListController controller = this.controller;
         // The open action depends on the list, controller, context, artist and position. A change
         // to any of them rebuilds it; the first four are compared by identity and the position by
         // value.
         boolean inputsChanged = tracksChanged | composer.changedInstance(controller) | composer.changedInstance(this.context)
               | composer.changedInstance(this.artist) | composer.changedInt(this.position);
         Object openAction = composer.rememberedValue();
         if (inputsChanged || openAction == empty) {
            TrackOpenAction action = new TrackOpenAction(this.position, this.tracks, controller, this.context, this.artist, (byte) 0);
            composer.updateRememberedValue(action);
            openAction = action;
         }
         SimpleAction onOpen = (SimpleAction) openAction;
         int rowFlags = ArtistTrackUi.$stable | 0x200;
         CopyLinkIcons.trackRow(track, this.position, controller, liked, onMenu, onPlay, onOpen, composer, rowFlags);
      } else {
         // Nothing changed, so the previously drawn row stays.
         composer.skipToGroupEnd();
      }
      return UnitValue.INSTANCE;
   }
}
