/*
 * A value type wrapping a list of log requests: equality compares the wrapped lists, and hashing
 * and the text form are derived from that list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LogRequestBase)) {
            return false;
        }
        return this.logRequests.equals(((BatchedLogRequest) (LogRequestBase) other).logRequests);
    }

    @Override
    public final int hashCode() {
        // Mixing the list hash with a constant keeps equal lists giving equal hashes, which
        // matches equals.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
