/*
 * Shared stateless supplier that returns Boolean.TRUE on every call. The single INSTANCE is
 * reused, so callers need not create their own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;


public final class TrueSupplier extends LambdaImpl implements Function0 {

  public static final TrueSupplier INSTANCE = new TrueSupplier();

  @Override
  public final Boolean invoke() {
    return Boolean.TRUE;
  }

  public TrueSupplier() {
    super(0);
  }
}
