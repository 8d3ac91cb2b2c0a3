package unnamed;

/** The parent of the result variants (Failed(type), ...). */
public abstract class ResultBase {
}
