/*
 * Creates threads for an ExtensionRuntime, using the variant byte to pick the primary builder (0)
 * or the secondary builder (anything else).
 */
package unnamed;

import app.galnezo.extensions.ExtensionRuntime;

import java.util.concurrent.ThreadFactory;

public final class ExtensionThreadFactory implements ThreadFactory {
  public final byte variant;
  public final ExtensionRuntime runtime;

  public ExtensionThreadFactory(ExtensionRuntime runtime, byte variant) {
    this.variant = variant;
    this.runtime = runtime;
  }

  @Override
  public Thread newThread(Runnable r) {
    // The variant selects which of the runtime's thread builders is used.
    switch (variant) {
      case 0:
        return ExtensionRuntime.createPrimaryThread(runtime, r);
      // Every variant other than 0 goes here.
      default:
        return ExtensionRuntime.createSecondaryThread(runtime, r);
    }
  }
}
