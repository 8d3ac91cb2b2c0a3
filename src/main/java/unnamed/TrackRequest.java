/*
 * Groups a track with its scope and TrackStore; only position can change, and it starts as null.
 */
package unnamed;

public final class TrackRequest {
   public final Track track;
   public final bc1 scope;
   public final TrackStore repository;
   public Integer position;

   public TrackRequest(Track track, bc1 scope, TrackStore repository) {
      this.track = track;
      this.scope = scope;
      this.repository = repository;
   }
}
