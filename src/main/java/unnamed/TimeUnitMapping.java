/*
 * Builds, once at class initialization, a table from TimeUnit ordinal to a case number from 1 to 7
 * for switching over units.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimeUnitMapping {
    // Maps each TimeUnit ordinal to its switch case number
    public static final int[] $SwitchMap$unnamed$TimeUnit;

    static {
        // Sized from TimeUnit.values() at run time; ordinals not assigned below stay 0, and each
        // assignment catches NoSuchFieldError so a missing constant leaves its slot 0 instead of
        // failing initialization.
        int[] map = new int[TimeUnit.values().length];
        try {
            map[TimeUnit.MICROSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.NANOSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnit.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TimeUnit = map;
    }
}
