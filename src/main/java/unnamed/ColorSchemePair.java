package unnamed;

import androidx.compose.foundation.MutatePriority;
import kotlinx.coroutines.Job;

/**
 * An immutable pairing of a palette slot with its scheme.
 */
public final class ColorSchemePair {
   public final MutatePriority palette;
   public final Job scheme;

   public ColorSchemePair(MutatePriority palette, Job scheme) {
      this.palette = palette;
      this.scheme = scheme;
   }
}
