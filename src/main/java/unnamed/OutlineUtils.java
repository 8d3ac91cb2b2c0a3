/*
 * Static helper that sets an Outline's shape from the given Path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineUtils {
   public static void setOutlinePath(Outline outline, Path path) {
      outline.setPath(path);
   }
}
