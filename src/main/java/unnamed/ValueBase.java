package unnamed;

/** Base of the marker values (events) that collectors tell apart by their class. */
public abstract class ValueBase {
}
