/*
 * Exposes a single accessor, getComposer, returning a LambdaBase.
 */
package unnamed;


public interface ComposerProvider {

    LambdaBase getComposer();

}
