/*
 * Keeps app-wide accent, launcher-icon and reminder state in static MutableStateFlows and saves
 * choices to the "support_reminder" preferences file. setAccent stores a color in the immersive or
 * the classic slot, depending on the look, and getAccent reads the same slot back.
 * applyLauncherIcon enables the launcher component for the chosen color, disables the component of
 * every other color, then records the choice. setReminderEnabled puts the GREEN icon back when
 * reminderDismissed goes from true to false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AccentIconSettings {
    public static final MutableStateFlow<ThemeColor> classicAccent = StateFlowKt.MutableStateFlow(ThemeColor.GREEN);
    public static final MutableStateFlow<ThemeColor> currentIcon = StateFlowKt.MutableStateFlow(ThemeColor.GREEN);
    public static final MutableStateFlow<ThemeColor> immersiveAccent = StateFlowKt.MutableStateFlow(ThemeColor.GREEN);
    public static final MutableStateFlow<Boolean> immersiveAccentSet = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final MutableStateFlow<AccentOption> noneState = StateFlowKt.MutableStateFlow(AccentOption.NONE);
    public static final MutableStateFlow<Boolean> reminderDismissed = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Only IMMERSIVE reads the immersive slot; every other look reads the classic slot.
     */
    public static ThemeColor getAccent(ThemeLook colorTheme) {
        colorTheme.getClass();
        return colorTheme == ThemeLook.IMMERSIVE ? (ThemeColor) immersiveAccent.getValue() : (ThemeColor) classicAccent.getValue();
    }

    public static void applyLauncherIcon(Context context, ThemeColor icon) {
        PackageManager packageManager = context.getPackageManager();
        Iterable<ThemeColor> accentIcons = (Iterable<ThemeColor>) ThemeColor.getEntries();
        for (ThemeColor accentIcon : accentIcons) {
            // These are the PackageManager component states: 1 means enabled and 2 means disabled.
            // Exactly one color's component ends up enabled.
            int state = accentIcon == icon ? 1 : 2;
            String nameSuffix = accentIcon.getKey();
            // The key's first letter is upper-cased to build the class suffix. For example, a key
            // "blue" targets "...ui.LauncherBlue".
            if (nameSuffix.length() > 0) {
                String firstChar = String.valueOf(nameSuffix.charAt(0));
                firstChar.getClass();
                String uppercaseFirst = firstChar.toUpperCase(Locale.ROOT);
                uppercaseFirst.getClass();
                nameSuffix = uppercaseFirst + nameSuffix.substring(1);
            }
            // The last argument, 1, is PackageManager.DONT_KILL_APP, so the process is not killed
            // while components are toggled.
            packageManager.setComponentEnabledSetting(new ComponentName(context, "app.galnezo.engine.ui.Launcher" + nameSuffix), state, 1);
        }
        // The flow and the saved "icon" key are updated only after every component has been
        // switched.
        currentIcon.setValue(icon);
        context.getSharedPreferences("support_reminder", 0).edit().putString("icon", icon.getKey()).apply();
    }

    public static void setAccent(Context context, ThemeLook colorTheme, ThemeColor color) {
        context.getClass();
        colorTheme.getClass();
        if (colorTheme == ThemeLook.IMMERSIVE) {
            immersiveAccent.setValue(color);

            // Only the immersive path records that an accent was chosen explicitly; the classic
            // path has no such flag.
            immersiveAccentSet.setValue(Boolean.TRUE);

            context.getSharedPreferences("support_reminder", 0).edit().putString("accent_immersive", color.getKey()).apply();
        } else {
            classicAccent.setValue(color);

            context.getSharedPreferences("support_reminder", 0).edit().putString("accent_classic", color.getKey()).apply();
        }
    }

    /**
     * The argument is stored as-is in reminderDismissed. The old value is read first so that a
     * change of value can be detected.
     */
    public static void setReminderEnabled(Context context, boolean reminderEnabled) {
        boolean old = (Boolean) reminderDismissed.getValue();
        reminderDismissed.setValue(reminderEnabled);
        // The icon is reset only on a true-to-false change, only when it is not already GREEN, and
        // only when a context is given. A null context still updates the flow but leaves the icon
        // alone.
        if (old && !reminderEnabled && context != null && currentIcon.getValue() != ThemeColor.GREEN) {
            applyLauncherIcon(context, ThemeColor.GREEN);
        }
    }
}
