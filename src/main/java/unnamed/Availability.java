package unnamed;

/**
 * Whether a thing can be had: what RetryRunner.runWithDelays answers, retrying while the answer is
 * Unavailable (which carries the reason).
 */
public interface Availability {
}
