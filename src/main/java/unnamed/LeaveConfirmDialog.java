/*
 * Composable text for a playlist or blend confirmation message that fills the model's name into a
 * string resource. One class serves several call sites. The kind byte picks the resource and
 * colour in invoke, which the composer calls with itself and an Integer of change flags.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;

public final class LeaveConfirmDialog implements TwoArgFunction {
    /**
     * Branch selector: 0 gives the leave text in neutral, 1 the leave text in muted, 2 the delete
     * text in destructive, 3 the blend leave text in neutral, and any other value the leave text
     * in neutral.
     */
    public final byte kind;
    public final ContextPageModel model;

    public LeaveConfirmDialog(ContextPageModel contextPageModel, byte kind) {
        this.kind = kind;
        this.model = contextPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument pair is always a composer and an Integer of flags, and every branch casts
        // both the same way.
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ContextPageModel contextPageModel = this.model;
        switch (i) {
            case 0: {
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                // shouldExecute gets bit 0 and whether the low two bits differ from 2, which is
                // false for changed 2 and true for 0, 1 or 3. When it declines, skipToGroupEnd
                // reuses the output already recorded.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The model name is the single format argument, and the remaining nulls and
                    // zeros leave text's other options at their defaults.
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_leave_confirm, new Object[]{contextPageModel.getName()}, composerImpl, 0), null, AppColors.neutral, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262138, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_leave_confirm, new Object[]{contextPageModel.getName()}, composerImpl, 0), null, AppColors.muted, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262138, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Only this branch uses the delete string and the destructive colour.
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_delete_confirm, new Object[]{contextPageModel.getName()}, composerImpl, 0), null, AppColors.destructive, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262138, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Blend variant with the same layout and neutral colour but a different string
                    // resource.
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.blend_leave_confirm, new Object[]{contextPageModel.getName()}, composerImpl, 0), null, AppColors.neutral, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262138, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Unknown kinds render exactly like kind 0.
            default: {
                ComposeContextImpl composerImpl = (ComposeContextImpl) obj;
                int changed = (Integer) obj2;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_leave_confirm, new Object[]{contextPageModel.getName()}, composerImpl, 0), null, AppColors.neutral, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262138, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
