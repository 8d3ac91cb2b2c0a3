package unnamed;

/** Throws when a song's audio cannot be analysed. */
public final class AnalysisErrors {
    private AnalysisErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
