/*
 * Holds one Android ClipData in a final field and passes it along unchanged.
 */
package unnamed;

import android.content.ClipData;

public final class ClipPayload {
   public final ClipData clipData;

   public ClipPayload(ClipData clipData) {
      this.clipData = clipData;
   }
}
