package unnamed;

/**
 * Adds getTargetClass to ug4, so implementations report one Class.
 */
public interface ClassProvider extends ug4 {
    Class getTargetClass();
}
