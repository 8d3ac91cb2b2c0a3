/*
 * Holds one shared ObjectMapHolder, created with argument 0 when the class loads.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final ObjectMapHolder defaultShape = new ObjectMapHolder(0);
}
