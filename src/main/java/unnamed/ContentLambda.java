/*
 * Two-argument composable lambda taking a Composer and an int of change flags. caseIndex picks the
 * body, and each case casts the two captured objects differently. Case 0 renders an item through
 * ItemContent, case 1 a remove-local icon button, case 2 an image followed by a cancel icon
 * button, case 3 scoped content, and the default an item's provider content. Each case first
 * checks whether it may skip, and every path returns Unit.INSTANCE.
 */
package unnamed;

import app.revera.R;

public final class ContentLambda implements Function2 {

    public final Object captured1;
    public final Object captured2;
    public final byte caseIndex;

    public ContentLambda(Object captured1, Object captured2, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
    }

    /**
     * Puts the item in captured2 and the scope in captured1, the reverse of the argument order, to
     * match the default branch's casts; caseIndex 4 falls to default.
     */
    public ContentLambda(Item item, ContentScope fileEntry) {
        this.caseIndex = 4;
        this.captured2 = item;
        this.captured1 = fileEntry;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) arg1;
                int flags = ((Number) arg2).intValue();
                // The body is skipped only when the low two bits of flags equal 2 and the composer
                // reports skipping.
                if ((flags & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ((ItemContent) captured1).content.invoke((Item) captured2, composer, 0);
                return Unit.INSTANCE;

            case 1:
                int flags1 = ((Number) arg2).intValue();
                RemoveLocalCallback onRemoveLocal = (RemoveLocalCallback) captured2;
                String fancyHash = (String) captured1;
                ComposerImpl composer1 = (ComposerImpl) arg1;
                // shouldExecute receives bit 0 of flags and whether the low two bits differ from
                // 2. When it returns false, the group is skipped.
                if (composer1.shouldExecute(flags1 & 1, (flags1 & 3) != 2)) {
                    IconImage icon = AppIcons.dismiss();
                    String description = RangeUtils.stringResource(composer1, R.string.immersive_detail_remove_local);
                    long tint = IconColors.TINT;
                    ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
                    Modifier sized = Sizing.size(modifierDefaults, 36.0f);
                    Modifier clipped = Clipping.clip(sized, Shapes.CIRCLE);
                    // The click action is rebuilt only when fancyHash or the callback instance
                    // changes, or the slot is empty; otherwise recomposition reuses the same
                    // RemoveLocalAction.
                    boolean invalid$iv = composer1.changed(fancyHash) | composer1.changedInstance(onRemoveLocal);
                    Object it$iv = composer1.rememberedValue();
                    if (invalid$iv || it$iv == ComposerEmptyKey.EMPTY) {
                        Object value$iv = new RemoveLocalAction(fancyHash, onRemoveLocal, (byte) 0);
                        composer1.updateRememberedValue(value$iv);
                        it$iv = value$iv;
                    }
                    // The icon is sized 36, clipped to a circle, made clickable with the
                    // remembered action, then padded by 8.
                    IconView.render(icon, description, Paddings.padding(Clickables.clickable(clipped, (Function0) it$iv, null, 0.0f, false, 30), 8.0f), tint, composer1, 0, 0);
                } else {
                    composer1.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 2:
                int flags2 = ((Number) arg2).intValue();
                CancelCallback onCancel = (CancelCallback) captured2;
                ComposerImpl composer2 = (ComposerImpl) arg1;
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    IconPainter painter = (IconPainter) captured1;
                    // Draws the painter at 20, then a 12-wide spacer, then a 32 circular cancel
                    // icon padded by 6.
                    Images.image(painter, 20.0f, null, composer2, 48);
                    Spacers.spacer(composer2, Sizing.width(ModifierDefaults.INSTANCE, 12.0f));
                    IconImage icon2 = AppIcons.dismiss();
                    String description2 = RangeUtils.stringResource(composer2, R.string.download_cancel);
                    long tint2 = IconColors.TINT;
                    ModifierDefaults modifierDefaults2 = ModifierDefaults.INSTANCE;
                    Modifier sized2 = Sizing.size(modifierDefaults2, 32.0f);
                    Modifier clipped2 = Clipping.clip(sized2, Shapes.CIRCLE);
                    // Only the onCancel instance keys the remembered CancelAction.
                    boolean invalid$iv2 = composer2.changedInstance(onCancel);
                    Object it$iv2 = composer2.rememberedValue();
                    if (invalid$iv2 || it$iv2 == ComposerEmptyKey.EMPTY) {
                        Object value$iv2 = new CancelAction(onCancel, (byte) 1);
                        composer2.updateRememberedValue(value$iv2);
                        it$iv2 = value$iv2;
                    }
                    IconView.render(icon2, description2, Paddings.padding(Clickables.clickable(clipped2, (Function0) it$iv2, null, 0.9f, false, 26), 6.0f), tint2, composer2, 0, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 3:
                Composer composer3 = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Requires captured1 to be a LayoutScope and captured2 to be a ComposableLambda;
                // any other construction throws ClassCastException here.
                ScopedContent.render(
                        (LayoutScope) captured1,
                        (ComposableLambda) captured2,
                        composer3,
                        0
                );
                return Unit.INSTANCE;

            // Reached by caseIndex 4 and any other unlisted value; item.provider must be a
            // ComposableItem.
            default:
                Composer composer4 = (Composer) arg1;
                int flags4 = ((Number) arg2).intValue();
                Item item = (Item) captured2;
                if ((flags4 & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ((ComposableItem) item.provider).content.invoke((ContentScope) captured1, item, composer4, 0);
                return Unit.INSTANCE;
        }
    }
}
