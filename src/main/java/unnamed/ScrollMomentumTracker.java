/*
 * Tracks a smoothed offset and velocity from per-frame input, converting clock differences to
 * seconds by dividing by 1e9. Each update moves clock forward monotonically. While raw input
 * arrives, the offset follows it. When input stops, an offset above 0.15 starts a 1.4e9-long
 * settle window; otherwise the offset decays exponentially toward zero.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class ScrollMomentumTracker {
    public final MutablePosition clock = new MutablePosition(0L);
    public float offset;
    public float velocity;
    public boolean hasTarget;
    public long settleStartTime;
    public float peakOffset;

    public final boolean isActive() {
        // Active within 1.4e9 of settleStartTime, or while no target is held and some offset or
        // positive velocity remains.
        if (settleStartTime != 0L && clock.getLong() - settleStartTime < 1_400_000_000L) {
            return true;
        }
        return !hasTarget && (offset != 0f || velocity > 0f);
    }

    public final void update(long frameTime, float targetVelocity, Float rawOffsetDelta) {
        long timestamp = Math.max(frameTime, clock.getLong());
        // The first update, with clock at 0, uses a dt of 0; later steps are clamped to at most
        // 0.1 seconds.
        float dt = clock.getLong() == 0L ? 0f : RangesKt.coerceIn((timestamp - clock.getLong()) / 1_000_000_000f, 0f, 0.1f);

        if (rawOffsetDelta != null) {
            velocity = targetVelocity;
            offset = FloatMath.blend(1f, (float) Math.exp(-dt / 0.13f), rawOffsetDelta - offset, offset);
            hasTarget = true;
            settleStartTime = 0L;
        } else {
            float previousVelocity = velocity;
            // A rising velocity is taken immediately. A falling velocity eases with a 0.12 s time
            // constant and snaps to 0 once below 0.002.
            if (targetVelocity >= previousVelocity) {
                velocity = targetVelocity;
            } else {
                velocity = FloatMath.blend(1f, (float) Math.exp(-dt / 0.12f), targetVelocity - previousVelocity, previousVelocity);
                if (velocity < 0.002f) {
                    velocity = 0f;
                }
            }
            if (hasTarget) {
                hasTarget = false;
                if (offset > 0.15f) {
                    settleStartTime = timestamp;
                    peakOffset = offset;
                    offset = 0f;
                }
            }
            if (offset != 0f) {
                // 1 - decay equals exp(-dt/0.13), so with dt 0.1 an offset of 0.1 shrinks to about
                // 0.046.
                float decay = 1f - (float) Math.exp(-dt / 0.13f);
                offset *= 1f - decay;
                if (Math.abs(offset) < 0.002f) {
                    offset = 0f;
                }
            }
        }
        if (settleStartTime != 0L && timestamp - settleStartTime >= 1_400_000_000L) {
            settleStartTime = 0L;
        }
        clock.setLong(timestamp);
    }
}
