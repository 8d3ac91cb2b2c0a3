/*
 * Maps each ConflictChoice ordinal to a fixed case number from 1 to 5 for use by switch
 * statements. Each assignment has its own catch for NoSuchFieldError, so a constant that is
 * missing at run time leaves its slot at 0 and the other four are still filled. The array length
 * equals the enum's size when the class loads.
 */
package unnamed;

public abstract class EnumSwitchMap
{

    public static final int[] $SwitchMap$unnamed$ConflictChoice;

    static 
    {
        // Slots not set below stay 0, which matches no case number.
        int[] ordinals = new int[ConflictChoice.values().length];
        try
        {
            ordinals[ConflictChoice.SET_AGAIN.ordinal()] = 1;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            ordinals[ConflictChoice.THEIRS.ordinal()] = 2;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            ordinals[ConflictChoice.WAIT.ordinal()] = 3;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            ordinals[ConflictChoice.KEPT.ordinal()] = 4;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            ordinals[ConflictChoice.IGNORED.ordinal()] = 5;
        }
        catch (NoSuchFieldError _ex) { }
        $SwitchMap$unnamed$ConflictChoice = ordinals;
    }
}
