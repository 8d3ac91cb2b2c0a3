/*
 * Holds a fixed map of default gains keyed by GainKeys, built once when the class loads. Six keys
 * map to 1.0, FINE maps to 0.01 and the two damped keys map to 0.4.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultGainMap {
    public static final Map DEFAULT_GAINS = MapPlus.mapOf(new Pair2[]{new Pair2(GainKeys.UNITY_FIRST, Float.valueOf(1.0f)), new Pair2(GainKeys.UNITY_SECOND, Float.valueOf(1.0f)), new Pair2(GainKeys.UNITY_THIRD, Float.valueOf(1.0f)), new Pair2(GainKeys.FINE, Float.valueOf(0.01f)), new Pair2(GainKeys.UNITY_FOURTH, Float.valueOf(1.0f)), new Pair2(GainKeys.UNITY_FIFTH, Float.valueOf(1.0f)), new Pair2(GainKeys.UNITY_SIXTH, Float.valueOf(1.0f)), new Pair2(GainKeys.DAMPED_FIRST, Float.valueOf(0.4f)), new Pair2(GainKeys.DAMPED_SECOND, Float.valueOf(0.4f))});
}
