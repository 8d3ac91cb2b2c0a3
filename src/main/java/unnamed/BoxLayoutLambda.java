/*
 * Wraps one call to AnimatedLayout.render as a two-argument function. The composer arrives as the
 * first argument, and the stored layout state, duration, start, end and repeat configs and the
 * modifier are passed through unchanged.
 */
package unnamed;

public final class BoxLayoutLambda implements Function2 {
  public final LayoutState layoutState;
  public final long durationMillis;
  public final AnimationConfig startAnimation;
  public final AnimationConfig endAnimation;
  public final AnimationConfig repeatAnimation;
  public final BoxModifier easing;

  public BoxLayoutLambda(
      LayoutState layoutState,
      long durationMillis,
      AnimationConfig startAnimation,
      AnimationConfig endAnimation,
      AnimationConfig repeatAnimation,
      BoxModifier easing,
      int flags) {
    this.layoutState = layoutState;
    this.durationMillis = durationMillis;
    this.startAnimation = startAnimation;
    this.endAnimation = endAnimation;
    this.repeatAnimation = repeatAnimation;
    this.easing = easing;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    Composer composer = (Composer) o;
    ((Integer) o2).intValue();
    // The last argument to render is always spreadBits(7), so every invocation passes the same
    // flags whatever integer it receives.
    int bits = AppHelpers.spreadBits(7);

    AnimatedLayout.render(layoutState, durationMillis, startAnimation, endAnimation, repeatAnimation, easing, composer, bits);

    return Unit.INSTANCE;
  }
}
