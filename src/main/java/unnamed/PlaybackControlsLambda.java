/*
 * A Compose lambda with eight behaviours, chosen by the kind byte, all driven by one captured
 * boolean. Cases 0, 2 and 6 draw text whose string or color follows the flag. Case 3 draws a
 * selection icon only when the flag is true. Case 4 builds a clickable 36-unit row with a pause or
 * play icon. Cases 1 and 5 hand the flag to settings composables, and any other kind forwards to
 * SpotifyMethods.dispatch. The field is named after lyrics translation, but each case reads it as
 * its own on/off input.
 */
package unnamed;

import app.galnezo.extensions.SpotifyArgs;
import app.galnezo.extensions.SpotifyMethods;
import app.revera.R;

public final class PlaybackControlsLambda implements Function2 {
    public final byte kind;
    public final boolean $canLyricsTranslate;

    public PlaybackControlsLambda(byte kind, boolean canLyricsTranslate) {
        this.kind = kind;
        this.$canLyricsTranslate = canLyricsTranslate;
    }

    /**
     * The int argument is discarded, so both constructors produce the same object.
     */
    public PlaybackControlsLambda(byte kind, int unused, boolean canLyricsTranslate) {
        this.kind = kind;
        this.$canLyricsTranslate = canLyricsTranslate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;

        boolean canLyricsTranslate = $canLyricsTranslate;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The low two bits of changed decide whether the body runs. When it does not run,
                // skipToGroupEnd keeps the previous output.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // True selects duplicate_title_some and false selects duplicate_title_all.
                    String text = EditorUtils.stringResource(composerImpl, canLyricsTranslate ? R.string.duplicate_title_some : R.string.duplicate_title_all);

                    // The final argument is a default mask. Compared with 262142 in case 2, bit 2
                    // is cleared here, which matches the color passed explicitly in third
                    // position.
                    TextWidgets.Text(text, null, ColorScheme.Unspecified, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming changed value is ignored, and the constant 1 is spread instead.
                int $dirty2 = AppHelpers.spreadBits(1);

                PlaybackSettings.apply($dirty2, composer, canLyricsTranslate);

                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text2 = EditorUtils.stringResource(composerImpl, canLyricsTranslate ? R.string.lyrics_hide_translation : R.string.lyrics_fullscreen_context_menu_main_page_translate_lyrics_action);

                    TextWidgets.Text(text2, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    if (canLyricsTranslate) {
                        // Each branch opens a group with its own key, so Compose tracks the icon
                        // and the empty branch as separate groups.
                        composerImpl.startRestartGroup(781728591);
                        IconHelper.Icon(SelectionIcons.selectedIcon(), null, null, 0L, composerImpl, 48, 12);
                    } else {
                        composerImpl.startRestartGroup(-1536167481);
                    }
                    composerImpl.endReplaceGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    AlignmentValue alignment = DeviceRef.CenterVertically;
                    ModifierDefaults modifierCompanion = ModifierDefaults.Companion;
                    Modifier background = BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifierCompanion, 36.0f), CornerSizeFactory.DEFAULT_RADIUS), ColorScheme.Unspecified, FloatUtils.DEFAULT_ALPHA);
                    // The click task is rebuilt only when the flag changes or nothing is
                    // remembered yet, so one task object is reused across recompositions.
                    boolean playingChanged = composerImpl.changed(canLyricsTranslate);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (playingChanged || rememberedValue == ComposerEmptyKey.Empty) {
                        rememberedValue = new PlaybackToggleTask((byte) 1, canLyricsTranslate);
                        composerImpl.updateValue(rememberedValue);
                    }

                    Modifier clickable = ClickModifiers.selectable(background, false, null, null, (Function0) rememberedValue, 15);

                    MeasurePolicy measurePolicy = RowLayout.measurePolicy(alignment, false);
                    // The composite key hash is stored on the layout node with the measure policy
                    // and locals below.
                    int currentCompositeKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();

                    Modifier collapsibleSection = ComposeMeasure.materialize(composerImpl, clickable);

                    ComposeProfiler.Debug.getClass();
                    composerImpl.startReplaceGroup();
                    // A new node is recorded while inserting; otherwise the existing node is
                    // reused.
                    if (composerImpl.inserting) {
                        composerImpl.recordUsed(ComposerLocals.EmptyNode);
                    } else {
                        composerImpl.useNode();
                    }

                    // The node is updated with the measure policy, then the locals, then the key;
                    // the modifier follows after the semantics keys.
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.MEASURE_POLICY, measurePolicy);
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.LOCALS, currentCompositionLocalScope);
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.KEY, Integer.valueOf(currentCompositeKeyHash));

                    AppHelpers2.updateSemanticsKeys(composerImpl);

                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.MODIFIER, collapsibleSection);

                    // True shows the pause icon and its description; false shows play. The group
                    // key changes with it.
                    AndroidImageVector icon = canLyricsTranslate ? PlaybackIcons.pauseIcon() : Metrics.playIcon();
                    int groupKey;
                    int descriptionRes;
                    if (canLyricsTranslate) {
                        groupKey = 275794730;
                        descriptionRes = R.string.content_description_pause_button;
                    } else {
                        groupKey = 275796745;
                        descriptionRes = R.string.content_description_play_button;
                    }
                    String contentDescription = GroupedStrings.resolveString(composerImpl, groupKey, descriptionRes, composerImpl, false);
                    long tint = ColorScheme.textColor();
                    // A 22-unit icon tinted with the text color sits inside the 36-unit clipped
                    // box.
                    IconHelper.Icon(icon, contentDescription, SizeModifiers.size(modifierCompanion, 22.0f), tint, composerImpl, 384, 0);
                    composerImpl.endReplaceGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming changed value is ignored, and the constant 7 is spread instead.
                int $dirty3 = AppHelpers.spreadBits(7);

                DownloadSettings.apply($dirty3, composer, canLyricsTranslate);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {

                    String stringResource = EditorUtils.stringResource(composerImpl, R.string.downloads_need_source_detail);

                    // True uses the accent color and false the secondary text color, at text size
                    // 14. The mask 262122 clears bits 2 and 4 for the color and size passed
                    // explicitly.
                    TextWidgets.Text(stringResource, null, canLyricsTranslate ? ColorTokens.Accent : ColorScheme.SecondaryText, null, ComposeDimens.textSize(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default:
                // Every other kind casts the arguments to SpotifyArgs and ValueAction and returns
                // whatever dispatch returns.
                return SpotifyMethods.dispatch(canLyricsTranslate, (SpotifyArgs) obj, (ValueAction) obj2);
        }
    }
}
