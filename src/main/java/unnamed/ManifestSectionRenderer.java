package unnamed;

import app.galnezo.extensions.Manifest;

/**
 * Renders one manifest section chosen by section$: 0 draws the name, 1 the description, and any
 * other value the changelog.
 */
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
        int i = 2;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        Manifest manifest2 = this.manifest;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // z turns false only when the low two bits are exactly 2; shouldExecute then uses
                // bit 0 with z to decide between drawing and skipping to the group end.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, z)) {
                    // The name uses the Default color from ColorPalette instead of a theme style.
                    TextComposable.Text(manifest2.getName(), null, ColorPalette.Default, null, 0L, null, null, null, 0L, null, 0L, i, false, 2, 0, null, null, composerImpl, 0, 24960, 241658);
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
                    PageStateHolder pageStateHolder = Theme.pageState;
                    // The description takes the text style from the current theme.
                    TextComposable.Text(description, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, Theme.current().textStyle, composerImpl2, 0, 0, 131070);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if ((intValue3 & 3) == 2) {
                    z = false;
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, z)) {
                    String changelog = manifest2.getChangelog();
                    PageStateHolder pageStateHolder2 = Theme.pageState;
                    // The changelog style uses the current theme's accent color and the shared
                    // theme font family.
                    TextStyle textStyle = TextStyle.create(Theme.current().accentColor, Theme.fontFamily, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214);
                    // Unlike the other sections, the changelog gets a padding of 16 around it.
                    TextComposable.Text(changelog, PaddingModifiers.padding(ModifierDefaults.empty, 16.0f), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl3, 48, 0, 131068);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
