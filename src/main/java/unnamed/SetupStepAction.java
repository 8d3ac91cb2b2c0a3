package unnamed;

import android.content.Context;

import java.util.List;

/**
 * kind selects which setup flag is recorded before moving to the next step. Any kind outside 0 to
 * 4 falls to the SetupAccountSeen branch.
 */
public final class SetupStepAction implements NoArgFunction {
    public final byte kind;
    public final Context context;
    public final List steps;
    public final NoArgFunction onFinish;
    public final IndexState indexState;

    public SetupStepAction(Context context, List steps, NoArgFunction onFinish, IndexState indexState, byte kind) {
        this.kind = kind;
        this.context = context;
        this.steps = steps;
        this.onFinish = onFinish;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        IndexState indexState = this.indexState;
        NoArgFunction function0 = this.onFinish;
        List list = this.steps;
        Context context = this.context;
        switch (i) {
            case 0:
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // advanceStep already sees the flag.
                context.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupExtensionsSeen", true).apply();
                // Only kind 0 records the current step name; kind 1 writes the same flag without
                // it.
                ArtistLookup.currentStep = "extensions";
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
            case 1:
                context.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupExtensionsSeen", true).apply();
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
            case 2:
                context.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupDone", true).apply();
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
            case 3:
                // This is the only branch that writes to settings_prefs instead of galnezo_prefs.
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("quality_chosen", true).apply();
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
            case 4:
                PageStateHolder pageStateHolder = ThemeLookStore.lookState;
                ThemeLookStore.markLookOffered(context);
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
            default:
                context.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("SetupAccountSeen", true).apply();
                SetupScreens.advanceStep(list, function0, indexState);
                return unit;
        }
    }
}
