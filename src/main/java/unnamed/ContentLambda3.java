/*
 * Composable wrapper that runs the stored three-argument content with the shared scope instance
 * and the composer. The content is skipped when the composer's check says not to run it. Both
 * switch branches run the same code, so the switching byte does not change behaviour.
 */
package unnamed;

public final class ContentLambda3 implements Function2 {
  public final byte switching_field;
  public final TriFunction content;

  public ContentLambda3(TriFunction content, byte b) {
    this.switching_field = b;
    this.content = content;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    Unit unit = Unit.INSTANCE;
    ScopeInstance scope = ScopeInstance.INSTANCE;
    TriFunction triFunction = this.content;
    Composer composer = (Composer) o;
    int intValue = ((Integer) o2).intValue();
    switch (this.switching_field) {
      case 0: {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // S() gets bit 0 of the flags and whether the low two bits differ from 2: flags 2 pass
        // false and flags 3 pass true. When S() returns false, the content is not run and V() is
        // called instead.
        if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
          triFunction.invoke(scope, composerImpl, 0);
          return unit;
        }
        composerImpl.V();
        return unit;
      }
      default: {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
          triFunction.invoke(scope, composerImpl, 0);
          return unit;
        }
        composerImpl.V();
        return unit;
      }
    }
  }
}
