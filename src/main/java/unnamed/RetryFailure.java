/*
 * Immutable value holding an attempt count and a retryAt time, compared and hashed on both fields.
 */
package unnamed;

public final class RetryFailure {
    public final int attempts;
    public final long retryAt;

    public RetryFailure(int attempts, long retryAt) {
        this.attempts = attempts;
        this.retryAt = retryAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RetryFailure)) {
            return false;
        }
        RetryFailure other = (RetryFailure) obj;
        return this.attempts == other.attempts && this.retryAt == other.retryAt;
    }

    @Override
    public final int hashCode() {
        // 31 times the attempts hash plus the retryAt hash; for 2 attempts and retryAt 0 this is
        // 62.
        return Long.hashCode(this.retryAt) + (Integer.hashCode(this.attempts) * 31);
    }

    @Override
    public final String toString() {
        return "Failure(attempts=" + this.attempts + ", retryAt=" + this.retryAt + ")";
    }
}
