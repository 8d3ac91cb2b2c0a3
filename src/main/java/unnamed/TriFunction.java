/*
 * A callback shape that takes three Object arguments and returns one Object result.
 */
package unnamed;


public interface TriFunction extends LambdaBase {
    Object invoke(Object t, Object t2, Object t3);
}
