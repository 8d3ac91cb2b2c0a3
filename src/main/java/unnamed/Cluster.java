/*
 * Immutable value holding one playback snapshot: an active device id, a device list, track and
 * context URIs, a paused flag and three long times. equals, hashCode and toString each read the
 * same eight fields. A field added to the constructor must therefore be added to all three, or
 * equal objects may stop hashing alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Cluster {

   public final String activeDeviceId;
   /**
    * Dereferenced without a null check in equals and hashCode, so it must be non-null; the three
    * String fields may be null.
    */
   public final ArrayList devices;
   public final String trackUri;
   public final String contextUri;
   public final boolean paused;
   public final long positionMs;
   public final long timestampMs;
   public final long durationMs;

   public Cluster(String activeDeviceId, ArrayList devices, String trackUri, String contextUri, boolean paused, long positionMs, long timestampMs, long durationMs) {
      super();
      this.activeDeviceId = activeDeviceId;
      this.devices = devices;
      this.trackUri = trackUri;
      this.contextUri = contextUri;
      this.paused = paused;
      this.positionMs = positionMs;
      this.timestampMs = timestampMs;
      this.durationMs = durationMs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Cluster) {
            Cluster cluster = (Cluster)other;
            // Nullable strings go through Intrinsics.areEqual, which treats two nulls as equal;
            // devices uses its own equals, and the primitives compare by value.
            if (Intrinsics.areEqual(this.activeDeviceId, cluster.activeDeviceId) && this.devices.equals(cluster.devices) && Intrinsics.areEqual(this.trackUri, cluster.trackUri) && Intrinsics.areEqual(this.contextUri, cluster.contextUri) && this.paused == cluster.paused && this.positionMs == cluster.positionMs && this.timestampMs == cluster.timestampMs && this.durationMs == cluster.durationMs) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      String activeDeviceId = this.activeDeviceId;
      // The running total is multiplied by 31 before each next field is added, so field order
      // changes the hash; a null string adds 0.
      int result = (activeDeviceId == null ? 0 : activeDeviceId.hashCode()) * 31;
      result = (this.devices.hashCode() + result) * 31;
      String trackUri = this.trackUri;
      result = (result + (trackUri == null ? 0 : trackUri.hashCode())) * 31;
      String contextUri = this.contextUri;
      result = HashUtils.combineBool((result + (contextUri != null ? contextUri.hashCode() : 0)) * 31, 31, this.paused);
      result = HashUtils.combineLong(this.positionMs, result, 31);
      result = HashUtils.combineLong(this.timestampMs, result, 31);
      // durationMs is added last, with no further multiply.
      return Long.hashCode(this.durationMs) + result;
   }

   @Override
   public final String toString() {
      // Produces Cluster(activeDeviceId=..., devices=..., ...) with the fields in declaration
      // order, closed by a parenthesis.
      StringBuilder builder = new StringBuilder();
      builder.append("Cluster(activeDeviceId=");
      builder.append(this.activeDeviceId);
      builder.append(", devices=");
      builder.append(this.devices);
      builder.append(", trackUri=");
      CrashReporter.appendTwo(builder, this.trackUri, ", contextUri=", this.contextUri, ", paused=");
      builder.append(this.paused);
      builder.append(", positionMs=");
      builder.append(this.positionMs);
      HashUtils.appendLongPair(builder, ", timestampMs=", this.timestampMs, ", durationMs=");
      return HashUtils.appendClose(builder, this.durationMs, ")");
   }
}
