/*
 * Renders one section of a Manifest as text, and the section$ byte picks which one: 0 shows the
 * name, 1 the description, and any other value the changelog. Every branch first runs the same
 * skip check on the change flags and calls skipToGroupEnd when shouldExecute is false. All
 * branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.galnezo.extensions.Manifest;

public final class ManifestSectionRenderer implements Function2 {
    public final byte section$;
    public final Manifest manifest;

    public ManifestSectionRenderer(Manifest manifest2, byte b) {
        this.section$ = b;
        this.manifest = manifest2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.section$;
        // i is passed as an argument only in the name branch, z is cleared by the skip check, and
        // unit is the shared return value.
        int i = 2;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        Manifest manifest2 = this.manifest;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // A value of 2 in the low two bits means nothing changed, so the composable may
                // skip.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, z)) {
                    // The name uses AppColors.textPrimary along with several non-default
                    // arguments, among them i (2), false and 2.
                    ComposeJava.text(manifest2.getName(), null, AppColors.textPrimary, null, 0L, null, null, null, 0L, null, 0L, i, false, 2, 0, null, null, 241658, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if ((intValue2 & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, z)) {
                    String description = manifest2.getDescription();
                    ProvidableCompositionLocal pageStateHolder = AppTheme.local;
                    // The description uses style g from the app typography and leaves every other
                    // parameter at its default.
                    ComposeJava.text(description, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, AppTheme.typography().g, 131070, composerImpl2, 0, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            // Any byte other than 0 or 1 lands here, not only 2.
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if ((intValue3 & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, z)) {
                    String changelog = manifest2.getChangelog();
                    ProvidableCompositionLocal pageStateHolder2 = AppTheme.local;
                    // The changelog gets a text style built from the accent color and a modifier
                    // padded by 16.
                    TextStyle textStyle = UiJava.textStyle(AppTheme.accentColor());
                    TextComposable.Text(changelog, PaddingModifiers.padding(ModifierDefaults.empty, 16.0f), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl3, 48, 0, 131068);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
