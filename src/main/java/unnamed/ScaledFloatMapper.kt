/*
 * Maps a float, read from the low 32 bits of a Long, through the Curve and packs the result into
 * the low 32 bits with zero in the high half. Each scale method returns 0 unless all of its guards
 * pass.
 */
package unnamed

class ScaledFloatMapper(val curve: Curve) : VelocityTransform {
    // Result packs x = 0 in the high 32 bits and the mapped y in the low 32 bits.
    override fun scaleVelocityFloat(start: Int, currentControl: Long, maximumControl: Long): Long {
        if (Float.fromBits(maximumControl.toInt()) <= 0.0f) return 0L
        if (start != 1) return 0L
        val scaled = curve.evaluate(Float.fromBits(maximumControl.toInt()))
        return (scaled.toRawBits().toLong() and 0xFFFFFFFFL) or (0.0f.toRawBits().toLong() shl 32)
    }

    override suspend fun checkAndSettle(vectorUnits: Long): SpeedVector {
        val currentTime = SpeedVector.getY(vectorUnits)
        val record = curve.settle(currentTime)
        // Keeps the input vector when settle returns true; otherwise a zero vector is returned.
        return SpeedVector(if (record) vectorUnits else 0L)
    }

    override fun scaleFloat(movement: Int, curveInput: Long): Long {
        if (curve.extent <= 0.0f) return 0L
        // Only negative inputs pass this guard, unlike scaleVelocityFloat, which requires a
        // positive value.
        if (Float.fromBits(curveInput.toInt()) >= 0.0f) return 0L
        if (movement != 1) return 0L
        val scaled = curve.evaluate(Float.fromBits(curveInput.toInt()))
        return (scaled.toRawBits().toLong() and 0xFFFFFFFFL) or (0.0f.toRawBits().toLong() shl 32)
    }
}
