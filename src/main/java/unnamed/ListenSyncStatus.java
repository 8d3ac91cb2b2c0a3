/*
 * Immutable snapshot of a listen-sync session with eleven fields. Five of them can be null: uri,
 * paused, remotePositionMs, failedUri and note. The getters return the stored values unchanged.
 * toString, hashCode and equals all cover every field in declaration order, so two snapshots are
 * equal only when every field matches.
 */
package unnamed;


public final class ListenSyncStatus {
   /**
    * Must be non-null: hashCode calls provider.hashCode() directly and would throw on null.
    */
   private final String provider;
   private final boolean on;
   private final boolean running;
   private final String uri;
   /**
    * A boxed Boolean, so null is a third state separate from false. equals treats null and FALSE
    * as different, and hashCode uses 0 for null but Boolean.FALSE.hashCode(), which is 1237, for
    * false.
    */
   private final Boolean paused;
   private final boolean landed;
   /**
    * May be null when no remote position is known; null contributes 0 to the hash.
    */
   private final Long remotePositionMs;
   private final boolean handedAway;
   private final String failedUri;
   private final boolean remoteControl;
   private final String note;

   public ListenSyncStatus(
      String provider,
      boolean on,
      boolean running,
      String uri,
      Boolean paused,
      boolean landed,
      Long remotePositionMs,
      boolean handedAway,
      String failedUri,
      boolean remoteControl,
      String note
   ) {
      this.provider = provider;
      this.on = on;
      this.running = running;
      this.uri = uri;
      this.paused = paused;
      this.landed = landed;
      this.remotePositionMs = remotePositionMs;
      this.handedAway = handedAway;
      this.failedUri = failedUri;
      this.remoteControl = remoteControl;
      this.note = note;
   }

   public final String getProvider() {
      return this.provider;
   }

   public final boolean getOn() {
      return this.on;
   }

   public final boolean getRunning() {
      return this.running;
   }

   public final String getUri() {
      return this.uri;
   }

   public final Boolean getPaused() {
      return this.paused;
   }

   public final boolean getLanded() {
      return this.landed;
   }

   public final Long getRemotePositionMs() {
      return this.remotePositionMs;
   }

   public final boolean getHandedAway() {
      return this.handedAway;
   }

   public final String getFailedUri() {
      return this.failedUri;
   }

   public final boolean getRemoteControl() {
      return this.remoteControl;
   }

   public final String getNote() {
      return this.note;
   }

   @Override
   public final String toString() {
      String provider = this.provider;
      boolean on = this.on;
      boolean running = this.running;
      String uri = this.uri;
      Boolean paused = this.paused;
      boolean landed = this.landed;
      Long remotePositionMs = this.remotePositionMs;
      boolean handedAway = this.handedAway;
      String failedUri = this.failedUri;
      boolean remoteControl = this.remoteControl;
      String note = this.note;
      // Null nullable fields print as the text "null".
      return "ListenSyncStatus(provider="
         + provider
         + ", on="
         + on
         + ", running="
         + running
         + ", uri="
         + uri
         + ", paused="
         + paused
         + ", landed="
         + landed
         + ", remotePositionMs="
         + remotePositionMs
         + ", handedAway="
         + handedAway
         + ", failedUri="
         + failedUri
         + ", remoteControl="
         + remoteControl
         + ", note="
         + note
         + ")";
   }

   @Override
   public final int hashCode() {
      // Hashing starts from provider's hash times 31, then folds in on and running through
      // HashUtils.hashBoolean with multiplier 31.
      int hash = HashUtils.hashBoolean(HashUtils.hashBoolean(this.provider.hashCode() * 31, 31, this.on), 31, this.running);
      String uri = this.uri;
      // Each nullable field adds 0 when null, or its own hash otherwise, before the running total
      // is multiplied by 31. For example, a null uri leaves the previous total unchanged apart
      // from that multiply.
      int withUri = (hash + (uri == null ? 0 : uri.hashCode())) * 31;
      Boolean paused = this.paused;
      // The boxed paused value is added first, then landed is folded in as a primitive boolean.
      int withLanded = HashUtils.hashBoolean((withUri + (paused == null ? 0 : paused.hashCode())) * 31, 31, this.landed);
      Long remotePositionMs = this.remotePositionMs;
      int withHandedAway = HashUtils.hashBoolean((withLanded + (remotePositionMs == null ? 0 : remotePositionMs.hashCode())) * 31, 31, this.handedAway);
      String failedUri = this.failedUri;
      int withRemoteControl = HashUtils.hashBoolean((withHandedAway + (failedUri == null ? 0 : failedUri.hashCode())) * 31, 31, this.remoteControl);
      String note = this.note;
      // note is added last without a trailing multiply, matching the order equals checks.
      return withRemoteControl + (note != null ? note.hashCode() : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ListenSyncStatus)) {
         return false;
      } else {
         ListenSyncStatus that = (ListenSyncStatus)other;
         // Fields are compared in declaration order and the method returns false at the first
         // mismatch. Reference fields go through yb4.m, and primitive booleans use !=.
         if (!yb4.m(this.provider, that.provider)) {
            return false;
         } else if (this.on != that.on) {
            return false;
         } else if (this.running != that.running) {
            return false;
         } else if (!yb4.m(this.uri, that.uri)) {
            return false;
         } else if (!yb4.m(this.paused, that.paused)) {
            return false;
         } else if (this.landed != that.landed) {
            return false;
         } else if (!yb4.m(this.remotePositionMs, that.remotePositionMs)) {
            return false;
         } else if (this.handedAway != that.handedAway) {
            return false;
         } else if (!yb4.m(this.failedUri, that.failedUri)) {
            return false;
         } else if (this.remoteControl != that.remoteControl) {
            return false;
         } else {
            // Reached only when the first ten fields all match; the result then depends on note
            // alone.
            return yb4.m(this.note, that.note);
         }
      }
   }
}
