/*
 * Five constants with no data, whose ordinals run from 0 for CONTINUE to 4 for STOP.
 */
package unnamed;

public enum VisitResult {
    CONTINUE,
    SKIP_CHILDREN,
    SKIP_ENTIRELY,
    REMOVE,
    STOP
}
