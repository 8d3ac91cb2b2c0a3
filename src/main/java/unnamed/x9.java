/*
 * Chooses which setup screen to compose for the index AnimatedContent hands in. The index picks a
 * step id from steps, and the id picks the screen. Every step except the intro gets a
 * SetupStepAction built from the shared context, steps, onFinished and stepIndex. The intro
 * instead calls advanceStep on the same steps and stepIndex.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * The page of SetupFlow's AnimatedContent for a step index: step ids 0 intro, 1 look, 2 quality,
 * 3 extensions, 4 setup (permissions), 5 account. Each step's continue writes its flag
 * (SetupStepAction) and moves on; the intro only moves on.
 */
public final class x9 implements Function4 {
    /**
     * The ordered step ids shown in this run; target indexes this list, not the ids themselves.
     */
    public final List steps;
    public final Function0 onFinished;
    public final Context context;
    public final MutableIntState stepIndex;

    public x9(List steps, Function0 onFinished, Context context, MutableIntState stepIndex, byte kind) {
        this.steps = steps;
        this.onFinished = onFinished;
        this.context = context;
        this.stepIndex = stepIndex;
    }

    /**
     * Builds a fresh action on each composition; kind tells it which step it serves (look 4,
     * quality 3, permissions 2, account 5).
     */
    private SetupStepAction action(int kind) {
        return new SetupStepAction(context, steps, onFinished, stepIndex, (byte) kind);
    }

    @Override
    public Object invoke(Object scope, Object target, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int step = (Integer) steps.get((Integer) target);
        switch (step) {
            case 0:
                SetupScreens.IntroStep(() -> {
                    SetupScreens.advanceStep(steps, onFinished, stepIndex);
                    return Unit.INSTANCE;
                }, c, 0);
                break;
            case 1:
                SetupLookStepKt.SetupLookStep(action(4), c, 0);
                break;
            case 2:
                SetupScreens.QualityStep(action(3), c, 0);
                break;
            case 3:
                // The extensions step takes two actions, with kinds 0 and 1.
                SetupScreens.ExtensionsStep(action(0), action(1), c, 0);
                break;
            case 4:
                SetupScreens.PermissionsStep(action(2), c, 0);
                break;
            // Id 5 and any id not matched above land here, composing the account step with zero
            // masks and nextLabel false.
            default:
                SetupScreens.AccountStep(0, 0, c, action(5), false);
                break;
        }
        return Unit.INSTANCE;
    }
}
