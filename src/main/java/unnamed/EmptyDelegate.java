/*
 * Declares no members; instances behave exactly as PageState does.
 */
package unnamed;

public final class EmptyDelegate extends PageState {
}
