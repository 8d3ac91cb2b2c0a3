/*
 * Declares a one-argument function type that takes and returns Object, on top of LambdaBase.
 */
package unnamed;


public interface HeaderModel extends LambdaBase {
    Object invoke(Object obj);
}
