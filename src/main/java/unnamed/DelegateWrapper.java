/*
 * Adapts a WrappedDelegate to the Wrapper interface by holding it.
 */
package unnamed;

public final class DelegateWrapper implements Wrapper {
   public final WrappedDelegate delegate;

   public DelegateWrapper(WrappedDelegate delegate) {
      this.delegate = delegate;
   }
}
