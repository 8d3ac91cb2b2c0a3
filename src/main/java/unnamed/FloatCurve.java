/*
 * Declares a float-to-float mapping with a forward and a backward direction.
 */
package unnamed;

public interface FloatCurve {
    float forward(float value);

    float backward(float value);

}
