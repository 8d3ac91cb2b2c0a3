/*
 * Passes both int arguments to jsoup's nth-of-type evaluator and prints itself as the
 * :first-of-type selector.
 */
package unnamed;

import org.jsoup.select.Evaluator;

public final class FirstOfTypePseudo extends Evaluator.IsNthOfType {
    @Override
    public final String toString() {
        return ":first-of-type";
    }

    public FirstOfTypePseudo(int i2, int i3, byte b) {
        super(i2, i3);
    }
}
