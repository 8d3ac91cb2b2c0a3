/*
 * Immutable value describing one side of an audio pairing: an audio key, an optional grid key,
 * three long quantities and an optional Ramp. Equality, hashing and text all cover the same six
 * fields in declaration order.
 */
package unnamed;


public final class AudioSide {
   public final String audioKey;
   public final String gridKey;
   public final long anchorUs;
   public final long ratePpm;
   public final long listenerRate;
   public final Ramp ramp;

   public AudioSide(String audioKey, String gridKey, long anchorUs, long ratePpm, long listenerRate, Ramp ramp) {
      this.audioKey = audioKey;
      this.gridKey = gridKey;
      this.anchorUs = anchorUs;
      this.ratePpm = ratePpm;
      this.listenerRate = listenerRate;
      this.ramp = ramp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioSide)) {
         return false;
      } else {
         AudioSide that = (AudioSide)other;
         // Fields are compared in declaration order and the method returns false at the first
         // mismatch; reference fields go through yb4.m and the longs use ==.
         if (!yb4.m(this.audioKey, that.audioKey)) {
            return false;
         } else {
            return !yb4.m(this.gridKey, that.gridKey)
               ? false
               : (this.anchorUs != that.anchorUs ? false : (this.ratePpm != that.ratePpm ? false : (this.listenerRate != that.listenerRate ? false : yb4.m(this.ramp, that.ramp))));
         }
      }
   }

   @Override
   public final int hashCode() {
      // audioKey's hashCode is called directly, so a null audioKey throws here, while a null
      // gridKey or ramp contributes 0.
      int hash = this.audioKey.hashCode() * 31;
      String gridKey = this.gridKey;
      int withGridKey = (hash + (gridKey == null ? 0 : gridKey.hashCode())) * 31;
      // Each long is folded into the running hash by HashUtils.hashLong with multiplier 31, in the
      // same order equals checks them.
      int withAnchor = HashUtils.hashLong(this.anchorUs, withGridKey, 31);
      int withRate = HashUtils.hashLong(this.ratePpm, withAnchor, 31);
      int withListenerRate = HashUtils.hashLong(this.listenerRate, withRate, 31);
      Ramp ramp = this.ramp;
      // The ramp's hash is added last without a further multiply by 31.
      return withListenerRate + (ramp != null ? ramp.hashCode() : 0);
   }

   @Override
   public final String toString() {
      String audioKey = this.audioKey;
      String gridKey = this.gridKey;
      long anchorUs = this.anchorUs;
      long ratePpm = this.ratePpm;
      long listenerRate = this.listenerRate;
      Ramp ramp = this.ramp;
      // The label printed is "Side", not the class name, so log output shows Side(...).
      return "Side(audioKey="
         + audioKey
         + ", gridKey="
         + gridKey
         + ", anchorUs="
         + anchorUs
         + ", ratePpm="
         + ratePpm
         + ", listenerRate="
         + listenerRate
         + ", ramp="
         + ramp
         + ")";
   }
}
