/*
 * Picks one of five Discovery factories by the byte code given at construction and returns what
 * its create() builds each time invoke() runs.
 */
package app.galnezo.extensions;

import kotlin.jvm.functions.Function0;

public final class DiscoveryDispatch implements Function0 {
    public final byte kind;

    public DiscoveryDispatch(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Discovery.ForgejoAnswer.create();
            case 1:
                return Discovery.GitLabProject.create();
            case 2:
                return Discovery.IssueAnswer.create();
            case 3:
                return Discovery.Release.create();
            // Any kind other than 0 to 3, including a negative byte, falls through to
            // SearchAnswer.
            default:
                return Discovery.SearchAnswer.create();
        }
    }
}
