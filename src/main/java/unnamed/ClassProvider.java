package unnamed;

import kotlin.reflect.KDeclarationContainer;

/**
 * Adds getTargetClass to KDeclarationContainer, so implementations report one Class.
 */
public interface ClassProvider extends ug4 {
    Class getTargetClass();
}
