package unnamed;

/**
 * Marker subtype of Motion that declares no members of its own.
 */
public interface MotionSpec extends Motion {
}
