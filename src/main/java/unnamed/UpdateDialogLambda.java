/*
 * One Function2 holds the dialog's arguments, and the kind byte that each constructor fixes picks
 * its behaviour: kind 0 is the card's content lambda, which reads Compose's changed flags and
 * either draws UpdateDialogBody or skips, and kind 1 is the restart lambda, which calls
 * AppUpdateScreens.AppUpdateDialog again with the stored arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The update dialog's two lambdas: kind 0 draws its card (UpdateDialogBody), kind 1 restarts
 * AppUpdateScreens.AppUpdateDialog with the caller's changed flags.
 */
public final class UpdateDialogLambda implements Function2 {
    public final byte kind;
    public final String title;
    public final String subtitle;
    public final String message;
    public final Float progress;
    public final String confirmLabel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * confirmLabel comes last here but fifth in the kind 1 constructor.
     */
    public UpdateDialogLambda(String title, String subtitle, String message, Float progress, Function0 onConfirm, Function0 onDismiss,
                              String confirmLabel) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.progress = progress;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = 0;
    }

    public UpdateDialogLambda(String title, String subtitle, String message, Float progress, String confirmLabel, Function0 onConfirm,
                              Function0 onDismiss, int changed) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.progress = progress;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (this.kind == 1) {
            // The restart ignores changedArg and sets the low bit, the bit that the kind 0 branch
            // passes to shouldExecute as its force flag.
            AppUpdateScreens.AppUpdateDialog(this.title, this.subtitle, this.message, this.progress, this.confirmLabel, this.onConfirm,
                    this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        int changed = (Integer) changedArg;
        // Low bits equal to 2 mean the arguments are unchanged, so changed 2 can skip, while 0 or
        // 3 always draw.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            UpdateDialogBody.body(this.title, this.subtitle, this.message, this.progress, this.confirmLabel, this.onConfirm, this.onDismiss,
                    composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
