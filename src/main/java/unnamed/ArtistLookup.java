package unnamed;

/** currentStep: the setup step the user left the flow from ("extensions" when Browse opened the store). */
public final class ArtistLookup {
    public static volatile String currentStep;
}
