/*
 * Builds, once at class load, a table mapping each TextInputCommand ordinal to a case number from
 * 1 to 4 for switch statements.
 */
package unnamed;

public abstract class InputEventMapping {
    // Ordinal lookup table used by switches over TextInputCommand.
    public static final int[] $SwitchMap$unnamed$TextInputCommand;

    static {
        int[] is = new int[TextInputCommand.values().length];
        // Each store catches NoSuchFieldError, so a constant absent at runtime leaves its slot at
        // 0 instead of failing class initialization.
        try {
            is[TextInputCommand.StartInput.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TextInputCommand.StopInput.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TextInputCommand.ShowKeyboard.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TextInputCommand.HideKeyboard.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TextInputCommand = is;
    }
}
