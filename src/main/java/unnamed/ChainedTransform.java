/*
 * Pairs each consumed value with the stored wrapped value in a new zt9.
 */
package unnamed;

public final class ChainedTransform extends g94 {
   public u6a wrapped;

   @Override
   public final u6a v1(u6a consumed) {
      u6a wrapped = this.wrapped;
      return new zt9(consumed, wrapped);
   }
}
