package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless supplier; the shared INSTANCE always returns Boolean.TRUE.
 */
public final class TrueSupplier extends Lambda implements Function0 {

  public static final TrueSupplier INSTANCE = new TrueSupplier();

  @Override
  public final Boolean invoke() {
    return Boolean.TRUE;
  }

  public TrueSupplier() {
    super(0);
  }
}
