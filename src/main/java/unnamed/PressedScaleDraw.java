/*
 * Graphics-layer block that turns press, drag and tilt animation values into rotation, scale,
 * alpha and shadow for a card. Each call reads the press emitter, the expansion and base-scale
 * states, the player's current drag, and the tilt and fade animations, then writes the results to
 * the given LayerScope. As expansion approaches 1 it damps press, drag velocity, tilt and shadow
 * together; reducedMotion switches to a blended scale with no Y rotation and no shadow, shape or
 * clip.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PressedScaleDraw implements Function1 {
    public final Emitter pressAnimation;
    public final PlayerState playerState;
    public final ScaleState scaleState;
    public final float padding;
    public final boolean reducedMotion;
    public final MutableState baseScale;
    public final MutableState expansion;

    public PressedScaleDraw(Emitter pressAnimation, PlayerState playerState, ScaleState scaleState, float padding, boolean reducedMotion, MutableState baseScale, MutableState expansion) {
        this.pressAnimation = pressAnimation;
        this.playerState = playerState;
        this.scaleState = scaleState;
        this.padding = padding;
        this.reducedMotion = reducedMotion;
        this.baseScale = baseScale;
        this.expansion = expansion;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layer = (LayerScope) obj;
        float pressValue = ((Number) this.pressAnimation.currentValue()).floatValue();
        MutableState expansion = this.expansion;
        // Example: expansion 0.25 and a press value of 0.8 give press 0.75 × 0.8 = 0.6.
        float press = (1.0f - PlayerComposablesKt.readFloatState(expansion)) * pressValue;
        DragInfo drag = playerState.drag;
        float noRotation = 0.0f;
        float velocity;
        if (drag != null) {
            drag.source.observe();
            velocity = drag.velocity;
        } else {
            // With no drag in progress velocity is 0, so dragScale below is exactly 1.
            velocity = 0.0f;
        }
        float velocityScale = velocity * 0.025f;
        // Example: velocity 4 at expansion 0 gives 1 + 4 × 0.025 = 1.1.
        float dragScale = (1.0f - ((Number) expansion.getValue()).floatValue()) * velocityScale + 1.0f;
        ScaleState scaleState = this.scaleState;
        float tilt = ((Number) scaleState.tilt.currentValue()).floatValue();
        float rotation = (1.0f - ((Number) expansion.getValue()).floatValue()) * tilt;
        // Width is taken from the upper 32 bits of the packed layer size; the floor of 1 keeps the
        // divisions by width below away from zero.
        float width = Float.intBitsToFloat((int) (layer.size() >> 32)) + this.padding;
        if (width < 1.0f) {
            width = 1.0f;
        }
        // Example: rotation 30 over width 300 gives 0.1; any rotation at least as large as the
        // width clamps to 1.
        float tiltFraction = UiUtils.coerceIn(Math.abs(rotation) / width, 0.0f, 1.0f);
        boolean reducedMotion = this.reducedMotion;
        float scale;
        if (reducedMotion) {
            scale = MathUtils.blend(tiltFraction, 0.02f, 1.0f, MathUtils.blend(press, 0.12f, 1.0f, dragScale));
        } else {
            MutableState baseScale = this.baseScale;
            float base = ((Number) baseScale.getValue()).floatValue();
            float remaining = 1.0f - ((Number) baseScale.getValue()).floatValue();
            // Example: tiltFraction 0.1, press 0, expansion 0, base 0.9 and dragScale 1 give 0.994
            // × 0.9 ≈ 0.895; at expansion 1 the base term becomes 1.
            scale = (1.0f - 0.06f * tiltFraction)
                    * ((0.12f * press + 1.0f) * (((Number) expansion.getValue()).floatValue() * remaining + base) * dragScale);
        }
        layer.setRotationZ(rotation);
        // Under reduced motion Y rotation stays 0; otherwise it is 4.5 times the tilt ratio, e.g.
        // 30 over 300 gives 0.45 at expansion 0.
        layer.setRotationY(!reducedMotion ? (1.0f - ((Number) expansion.getValue()).floatValue()) * (rotation / width * 4.5f) : noRotation);
        layer.setScaleX(scale);
        layer.setScaleY(scale);
        float released = 1.0f - press;
        // Example: fade 1, tiltFraction 0.1 and press 0 give alpha 0.982; a full press of 1 drops
        // alpha to 0.
        layer.setAlpha(((Number) scaleState.fade.currentValue()).floatValue() * ((1.0f - tiltFraction * 0.18f) * released));
        if (!reducedMotion) {
            // Shadow is 10 density units scaled by (1 − expansion) and the release amount, so it
            // vanishes at full expansion or full press.
            float elevation = layer.density() * 10.0f;
            layer.setShadowElevation((1.0f - ((Number) expansion.getValue()).floatValue()) * elevation * released);
            layer.setShape(PlayerComposablesKt.cardShape);
            layer.setClip(true);
        }
        return Unit.INSTANCE;
    }
}
