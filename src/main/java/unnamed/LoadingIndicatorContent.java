/*
 * Composable item content that draws one loading placeholder row: a sized progress indicator, then
 * two placeholder lines whose widths cycle with the item index. invoke receives the scope, the
 * index, the composer and a changed bitmask, updates the mask for the index, and then either emits
 * the column or takes the V() branch.
 */
package unnamed;

import java.util.List;

public final class LoadingIndicatorContent implements z13 {
    public final float size;
    public final ProgressState progressState;

    public LoadingIndicatorContent(float size, ProgressState progressState) {
        this.size = size;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        sn4 scope = (sn4) obj;
        int index = (Integer) obj2;
        i21 composer = (i21) obj3;
        int changed = (Integer) obj4;
        scope.getClass();
        // Bits 16 and 32 describe the index; when neither is set, the mask gets 32 if e(index)
        // returns true and 16 otherwise.
        if ((changed & 48) == 0) {
            changed |= ((q23) composer).e(index) ? 32 : 16;
        }
        // 145 masks bits 128, 16 and 1, so shouldCompose is false only when the masked value is
        // exactly 144; a mask of 160 masks to 128 and gives true.
        boolean shouldCompose = (changed & 145) != 144;
        int forceFlag = changed & 1;
        q23 composerImpl = (q23) composer;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            hq5 modifier = hq5.a;
            float size = this.size;
            kq5 sizedModifier = ab8.r(modifier, size);
            px0 measurePolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            mn6 localMap = composerImpl.m();
            kq5 materializedModifier = a53.E(composerImpl, sizedModifier);
            b21.f.getClass();
            // emits the column layout node
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(kl4.f0);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, a02.R, measurePolicy);
            z03.L(composerImpl, a02.Q, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            z03.L(composerImpl, a02.S, boxedKeyHash);
            z03.I(composerImpl);
            z03.L(composerImpl, a02.P, materializedModifier);
            ComposeUtils.progressIndicator(dk6.j(1.0F, ab8.r(modifier, size), false), this.progressState, composerImpl, 0);
            NowPlayingUtils.addSpacer(composerImpl, ab8.h(modifier, 12.0F));
            List primaryWidths = ComposeUtils.primaryWidths;
            // Widths repeat with the index: with three widths, index 7 takes entry 7 % 3 = 1. An
            // empty list would make the modulo throw ArithmeticException.
            ComposeUtils.placeholderLine(((Number) primaryWidths.get(index % primaryWidths.size())).floatValue(), 13.0F, null, composerImpl, 48);
            NowPlayingUtils.addSpacer(composerImpl, ab8.h(modifier, 6.0F));
            List secondaryWidths = ComposeUtils.secondaryWidths;
            ComposeUtils.placeholderLine(((Number) secondaryWidths.get(index % secondaryWidths.size())).floatValue(), 11.0F, null, composerImpl, 48);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        return cu9.a;
    }
}
