package unnamed;

/**
 * toString gives the selector text. The constructor values go unchanged to PositionalPseudoClass.
 */
public final class FirstOfTypePseudo extends PositionalPseudoClass {
    @Override
    public final String toString() {
        return ":first-of-type";
    }

    public FirstOfTypePseudo(int i2, int i3, byte b) {
        super(i2, i3, b);
    }
}
