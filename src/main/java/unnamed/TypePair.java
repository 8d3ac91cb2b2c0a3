/*
 * Pairs launch options (first) with a result contract (second); both must be non-null, and the
 * constructor takes them in reverse order.
 */
package unnamed;


public final class TypePair {
    public final LaunchOptions first;
    public final ResultContract second;

    public TypePair(ResultContract contract, LaunchOptions options) {
        options.getClass();
        contract.getClass();
        this.first = options;
        this.second = contract;
    }
}
