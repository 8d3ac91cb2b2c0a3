/*
 * Singleton that merges track lists and shares one track load. getTrackFlow returns the cached
 * list as an already completed deferred, reuses a load that is still running, or else starts
 * TrackLoadTask on an IO scope backed by a supervisor job and keeps that job in cachedJob.
 */
package unnamed;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class TrackListHolder {

   public static final TrackListHolder INSTANCE = new TrackListHolder();
   public static volatile List tracks;
   public static volatile pn1 cachedJob;

   /**
    * The supervisor job stops one failed child from cancelling the scope, so later loads can still
    * start.
    */
   public static final r61 scope;

   static {
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
   }


   /**
    * Returns added tracks first, then all of playingNow. The added tracks come from lw0.o0 applied
    * to newTracks and droppedCount, minus any id already in playingNow.
    */
   public static ArrayList mergeTrackLists(List playingNow, List newTracks) {
      HashSet existingTrackIds = new HashSet();
      for(Object track : playingNow) {
         existingTrackIds.add(((SongsModel) track).getSpotifyTrackId());
      }

      int startIndex = -1;
      SongsModel lastSong = (SongsModel) CollectionsKt.lastOrNull(playingNow);
      String lastSongId = lastSong != null ? lastSong.getSpotifyTrackId() : null;
      int i = 0;

      for(Object obj : newTracks) {
         if (yb4.m(((SongsModel) obj).getSpotifyTrackId(), lastSongId)) {
            startIndex = i;
            break;
         }

         ++i;
      }

      // Example: if playingNow's last id is at index 3 of newTracks, droppedCount is 4, and if
      // that id is absent, droppedCount is newTracks.size().
      int droppedCount = startIndex == -1 ? newTracks.size() : startIndex + 1;
      Iterable candidateTracks;
      // With fewer than 50 tracks in playingNow, nothing is added and the result is a copy of
      // playingNow.
      if (playingNow.size() < 50) {
         candidateTracks = CollectionsKt.emptyList();
      } else {
         Iterable remainingTracks = lw0.o0(newTracks, droppedCount);
         List filteredTracks = new ArrayList();

         for(Object track : remainingTracks) {
            if (!existingTrackIds.contains(((SongsModel)track).getSpotifyTrackId())) {
               filteredTracks.add(track);
            }
         }

         candidateTracks = filteredTracks;
      }

      // The result is a new ArrayList, so callers can change it without touching either input.
      return new ArrayList(CollectionsKt.plus(candidateTracks, (Iterable) playingNow));
   }

   /**
    * synchronized so that two callers cannot both find no active job and start two loads.
    */
   public final synchronized on1 getTrackFlow() {
      List tempTracks;
      if ((tempTracks = tracks) != null) {
         CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
         deferred.complete(tempTracks);
         return deferred;
      }
      pn1 currentJob = cachedJob;
      // A finished or cancelled job is not reused, so a new load starts whenever tracks is still
      // null.
      if((currentJob != null && currentJob.isActive())) {
         return currentJob;
      } else {
         return cachedJob = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackLoadTask(null));
      }
   }
}
