/*
 * Holds a width and height fixed at construction, five SparseArray maps that start empty, and two
 * mutable slots, pending and listener, that start null and are set by other code.
 */
package unnamed;

import android.util.SparseArray;

public final class LayerRegistry {
   public LifecycleBinder pending;
   public ChangeListener listener;
   public final int width;
   public final int height;
   /**
    * The five maps are created once in the constructor and are final, so callers fill and clear
    * them but never replace them.
    */
   public final SparseArray primaryMap;
   public final SparseArray secondaryMap;
   public final SparseArray tertiaryMap;
   public final SparseArray quaternaryMap;
   public final SparseArray overflowMap;

   public LayerRegistry(int width, int height) {
      this.width = width;
      this.height = height;
      this.primaryMap = new SparseArray();
      this.secondaryMap = new SparseArray();
      this.tertiaryMap = new SparseArray();
      this.quaternaryMap = new SparseArray();
      this.overflowMap = new SparseArray();
   }
}
