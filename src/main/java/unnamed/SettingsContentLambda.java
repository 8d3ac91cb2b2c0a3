/*
 * One lambda class holding four settings-screen composable bodies chosen by variant: 0 draws an
 * icon of size 22 tinted from state, 1 the AMOLED theme switch, 2 the canvas switch, and every
 * other value the energy-saver switch. Each body receives a composer and change flags, asks the
 * composer whether to run, and otherwise skips to the end of its group. The captured state must
 * hold a ColorAlpha for variant 0 and a SettingsState for the others, or the cast in that body
 * fails. The switch bodies read their checked values from state on each run and keep their toggle
 * actions in the composer's remembered slot.
 */
package unnamed;

import app.revera.R;

public final class SettingsContentLambda implements TwoArgFunction {
    public final byte variant;
    public final ExplicitState state;

    public SettingsContentLambda(ExplicitState state, byte variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExplicitState state = this.state;
        UnitResult unit = UnitResult.INSTANCE;
        switch (variant) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                int changedFlags = (Integer) obj2;
                boolean shouldCompose = false;
                // Low two bits equal to 2 is the only case that allows skipping; e.g. flags 2
                // gives false, while 0, 1 or 3 give true. Bit 0 is passed to shouldExecute
                // separately.
                if ((changedFlags & 3) != 2) {
                    shouldCompose = true;
                }
                int skipBit = changedFlags & 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldCompose)) {
                    // The tint is read from state each time this body runs, so a new ColorAlpha
                    // value applies on the next run.
                    PlayerIcons.icon(PaddingModifiers.defaultIcon(), null, SizeModifiers.size(ModifierDefaults.INSTANCE, 22.0f), ((ColorAlpha) state.getValue()).value, composerImpl, 432, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                int changedFlags2 = (Integer) obj2;
                boolean shouldCompose2 = false;
                if ((changedFlags2 & 3) != 2) {
                    shouldCompose2 = true;
                }
                int skipBit2 = changedFlags2 & 1;
                ComposeContextImpl composerImpl2 = (ComposeContextImpl) composer2;
                if (composerImpl2.shouldExecute(skipBit2, shouldCompose2)) {
                    String amoledTitle = UiUtils.stringResource(composerImpl2, R.string.settings_amoled_theme);
                    boolean amoledTheme = ((SettingsState) state.getValue()).amoledTheme;
                    AppSettings settings = AppSettings.INSTANCE;
                    // On first composition the slot holds the EMPTY marker, so the toggle action
                    // is created and stored once; later runs reuse that same object.
                    Object rememberedValue = composerImpl2.rememberedValue();
                    EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
                    if (rememberedValue == emptyComposerKey) {
                        rememberedValue = new BlackBackgroundSetting(settings);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    SharedHelpers.settingsSwitch(amoledTitle, amoledTheme, (ValueAction) (ItemLambda) rememberedValue, UiUtils.stringResource(composerImpl2, R.string.settings_amoled_theme_subtitle), false, 0L, composerImpl2, 0, 48);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                int changedFlags3 = (Integer) obj2;
                // Starts true and is cleared on the skippable pattern, which gives the same result
                // as the other variants' check.
                boolean shouldCompose3 = true;
                if ((changedFlags3 & 3) == 2) {
                    shouldCompose3 = false;
                }
                int skipBit3 = changedFlags3 & 1;
                ComposeContextImpl composerImpl3 = (ComposeContextImpl) composer3;
                if (composerImpl3.shouldExecute(skipBit3, shouldCompose3)) {
                    String canvasTitle = UiUtils.stringResource(composerImpl3, R.string.settings_item_canvas_title);
                    // Checked only when canvas is enabled and power saving is inactive; e.g.
                    // canvasEnabled true with power saving active shows as unchecked without
                    // changing the stored canvasEnabled value.
                    boolean canvasChecked = ((SettingsState) state.getValue()).canvasEnabled && !((SettingsState) state.getValue()).powerSaving().active;
                    // The same power-saving check drives both the checked and the availability
                    // flags, so both change together when power saving switches.
                    boolean canvasAvailable = !((SettingsState) state.getValue()).powerSaving().active;
                    AppSettings settings2 = AppSettings.INSTANCE;
                    Object rememberedValue2 = composerImpl3.rememberedValue();
                    EmptyComposerKey emptyComposerKey2 = ComposerEmptyKey.EMPTY;
                    if (rememberedValue2 == emptyComposerKey2) {
                        // Created once on first composition, like the other switch actions.
                        rememberedValue2 = new CanvasSetting(settings2);
                        composerImpl3.updateRememberedValue(rememberedValue2);
                    }
                    ItemLambda itemLambda = (ItemLambda) rememberedValue2;
                    // While power saving is active the canvas toggle is disabled and explains why.
                    int subtitle = R.string.video_settings_canvas_subtitle;
                    if (((SettingsState) state.getValue()).powerSaving().active) {
                        subtitle = R.string.energy_saver_summary;
                    }
                    SharedHelpers.settingsSwitch(canvasTitle, canvasChecked, (ValueAction) itemLambda, UiUtils.stringResource(composerImpl3, subtitle), canvasAvailable, 0L, composerImpl3, 0, 32);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            default:
                // Covers every variant value other than 0, 1 and 2.
                ComposeContext composer4 = (ComposeContext) obj;
                int changedFlags4 = (Integer) obj2;
                boolean shouldCompose4 = false;
                if ((changedFlags4 & 3) != 2) {
                    shouldCompose4 = true;
                }
                int skipBit4 = changedFlags4 & 1;
                ComposeContextImpl composerImpl4 = (ComposeContextImpl) composer4;
                if (composerImpl4.shouldExecute(skipBit4, shouldCompose4)) {
                    String energySaverTitle = UiUtils.stringResource(composerImpl4, R.string.energy_saver_title);
                    boolean energySaver = ((SettingsState) state.getValue()).energySaver;
                    AppSettings settings3 = AppSettings.INSTANCE;
                    Object rememberedValue3 = composerImpl4.rememberedValue();
                    EmptyComposerKey emptyComposerKey3 = ComposerEmptyKey.EMPTY;
                    if (rememberedValue3 == emptyComposerKey3) {
                        rememberedValue3 = new EnergySaverSetting(settings3);
                        composerImpl4.updateRememberedValue(rememberedValue3);
                    }
                    // The subtitle here is always the energy-saver summary, the same string the
                    // canvas switch shows while power saving is active.
                    SharedHelpers.settingsSwitch(energySaverTitle, energySaver, (ValueAction) (ItemLambda) rememberedValue3, UiUtils.stringResource(composerImpl4, R.string.energy_saver_summary), false, 0L, composerImpl4, 0, 48);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
