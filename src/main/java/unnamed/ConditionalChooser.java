/*
 * Wraps an int and picks between two functions. The instanceof test holds for every instance, so
 * select calls dispatchDarkFun with value.
 */
package unnamed;

public final class ConditionalChooser {
    public final int value;

    public ConditionalChooser(int value) {
        this.value = value;
    }

    public final ChoiceResult select(s13 dispatchDarkFun, s13 dispatchLightFun) {
        if (this instanceof ConditionalChooser) {
            return (ChoiceResult) dispatchDarkFun.invoke(this.value);
        }
        return (ChoiceResult) dispatchLightFun.invoke(null);
    }
}
