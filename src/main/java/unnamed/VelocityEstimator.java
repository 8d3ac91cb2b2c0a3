/*
 * Computes per-component velocities after a given time by applying the decay model's velocityAt to
 * each component of an end velocity, writing them into one vector kept between calls.
 */
package unnamed;

public final class VelocityEstimator {
    public final DecaySpec decayModel;
    public final float deceleration;
    public Vector1D anchorVector;
    public Vector1D velocityVector;
    public Vector1D targetVector;

    public VelocityEstimator(DecaySpec decaySpec) {
        this.decayModel = decaySpec;
        this.deceleration = decaySpec.getDeceleration();
    }

    public final Vector1D calculateVelocity(long durationNanos, Vector1D currentVector, Vector1D endVelocity) {
        // The velocity vector is allocated once and reused for later calls
        Vector1D vector = this.velocityVector;
        if (vector == null) {
            vector = currentVector.emptyCopy();
            this.velocityVector = vector;
        }
        // The loop runs over the cached vector's size, so the first currentVector fixes the
        // dimension and later calls only need endVelocity to have at least that many components.
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            Vector1D velocity = this.velocityVector;
            if (velocity == null) {
                Intrinsics.throwUninitialized("velocityVector");
                throw null;
            }
            float component = endVelocity.getComponent(i);
            velocity.setComponent(i, this.decayModel.velocityAt(component, durationNanos));
        }
        Vector1D result = this.velocityVector;
        if (result != null) {
            // Each call returns the same instance, so a result kept from an earlier call is
            // overwritten by the next one.
            return result;
        }
        Intrinsics.throwUninitialized("velocityVector");
        throw null;
    }
}
