/*
 * Four-argument composable body: when S returns true it places a box from ModifierDefaults.base
 * sized with fraction and a 0.92 ratio, filled with ContentSpecs.placeholder; otherwise it calls
 * V.
 */
package unnamed;

public final class ShimmerEffectLambda implements ContentLambda {

	public final float fraction;

	public ShimmerEffectLambda(float fraction) {
		this.fraction = fraction;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
		ComposeScope scope = (ComposeScope) obj;
		((Integer) obj2).getClass();
		i21 composer = (i21) obj3;
		int changed = ((Integer) obj4).intValue();
		scope.getClass();
		// (changed & 129) != 128 is false only when bit 7 is set and bit 0 clear; e.g. changed =
		// 128 gives false, 129 gives true.
		boolean shouldRender = (changed & 129) != 128;
		int forceFlag = changed & 1;
		q23 composerImpl = (q23) composer;
		if (composerImpl.S(forceFlag, shouldRender)) {
			ComposeUtils.box(SizeFactory.withRatio(0.92f, SizeModifiers.withFraction(ModifierDefaults.base, this.fraction), false), ContentSpecs.placeholder, composerImpl, 0);
		} else {
			composerImpl.V();
		}
		return cu9.a;
	}
}
