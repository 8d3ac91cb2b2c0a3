/*
 * Renders a find-in-context search bar as a composable content lambda that has two variants.
 * Variant 0 remembers its own Boolean flag state and wraps its content in an animated visibility
 * block. That block stays shown while the primary Boolean is true, the secondary text is not
 * blank, or the flag is set. Its content is a variant 1 instance built from the same context page,
 * the text state and the flag, so the text state becomes variant 1's primary and the flag becomes
 * its secondary. Variant 1 lays out a padded row with one search field bound to that text and a
 * hint picked from the page type.
 */
package unnamed;

import kotlin.text.StringsKt;

import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;

// $id selects which of the two content lambdas this instance renders.
public final class ContextSearchBar implements ContentLambda3 {
    public final byte $id;
    public final ContextPageModel contextPage;
    public final MutableStateHolder primaryState;
    public final MutableStateHolder secondaryState;

    /**
     * Argument order alone picks the variant: the context page first gives variant 1, and the
     * other constructor, which takes the states first, gives variant 0.
     */
    public ContextSearchBar(ContextPageModel contextPage, MutableStateHolder primaryState, MutableStateHolder secondaryState) {
        this.$id = 1;
        this.contextPage = contextPage;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    public ContextSearchBar(MutableStateHolder primaryState, MutableStateHolder secondaryState, ContextPageModel contextPage) {
        this.$id = 0;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.contextPage = contextPage;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        byte id = this.$id;
        UnitResult unit = UnitResult.INSTANCE;
        EmptySlot empty = ComposerSlots.EMPTY;
        boolean fallback = false;
        MutableStateHolder secondary = this.secondaryState;
        MutableStateHolder primary = this.primaryState;
        ContextPageModel contextPage = this.contextPage;
        switch (id) {
            case 0:
                {
                    ContentScope contentScope = (ContentScope) scope;
                    Composer2 composer2 = (Composer2) composer;
                    int intValue = (Integer) changed;
                    contentScope.getClass();
                    // Bits 0x11 of changed decide whether work may be skipped: 17 gives true,
                    // while 16 (0x10 without bit 0) gives false; bit 0 is also passed on its own
                    // as force.
                    boolean notSkipped = (intValue & 0x11) != 16;
                    int force = intValue & 1;
                    ComposerCore q = (ComposerCore) composer2;
                    if (q.shouldExecute(force, notSkipped)) {
                        Object remembered = q.rememberedValue();
                        // The slot holds the EMPTY sentinel only on first composition, so the flag
                        // state is created once and the same instance is reused on every
                        // recomposition.
                        if (remembered == empty) {
                            remembered = StateFactory.create(Boolean.FALSE);
                            q.updateRememberedValue(remembered);
                        }
                        MutableStateHolder flagState = (MutableStateHolder) remembered;
                        // Shows the bar if any of the three holds; an empty or whitespace-only
                        // query with both Booleans false hides it.
                        VisibilityAnimations.animatedVisibility((Boolean) primary.getValue() || !StringsKt.isBlank((String) secondary.getValue()) || (Boolean) flagState.getValue(),
                                null, SearchBarTransitions.enter, SearchBarTransitions.exit, null,
                                ComposeLambdas.create(-1577664057, new ContextSearchBar(contextPage, secondary, flagState), q), q, 200064, 18);
                    } else {
                        q.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    VisibilityScope visibilityScope = (VisibilityScope) scope;
                    Composer2 composer2 = (Composer2) composer;
                    int intValue = (Integer) changed;
                    visibilityScope.getClass();
                    // Same skip test as in variant 0, written with a ternary.
                    boolean notSkipped = (intValue & 0x11) != 16 ? true : fallback;
                    int force = intValue & 1;
                    ComposerCore q = (ComposerCore) composer2;
                    if (q.shouldExecute(force, notSkipped)) {
                        VerticalAlignment alignment = ComposeKeys.rowAlignment;
                        UiModifier padded = PaddingModifiers.padding(ModifierBase.INSTANCE, 16.0F, 8.0F, 16.0F, 8.0F);
                        RowMeasurePolicy measurePolicy = RowLayout.measurePolicy(LayoutDefaults.rowArrangement, alignment, q, 48);
                        int hashCode = Long.hashCode(q.compoundKeyHash);
                        LocalMap localMap = q.currentLocalMap();
                        UiModifier materialized = ComposeMeasure.materialize(q, padded);
                        ComposeProfiler.companion.getClass();
                        // A fresh layout node is created only while inserting, and later passes
                        // reuse the existing one; the measure policy, locals, key hash and
                        // modifier are then written into it.
                        q.startReusableNode();
                        if (q.inserting) {
                            q.createNode(NodeFactories.layoutNode);
                        } else {
                            q.useNode();
                        }
                        ComposeSetters.set(q, ComposeKeys.setMeasurePolicy, measurePolicy);
                        ComposeSetters.set(q, ComposeKeys.setLocalMap, localMap);
                        Integer integer = hashCode;
                        ComposeSetters.set(q, ComposeKeys.setCompositeKeyHash, integer);
                        ComposeSetters.applyPending(q);
                        ComposeSetters.set(q, ComposeKeys.setModifier, materialized);
                        // Here primary is the text state handed over by variant 0, so the field
                        // shows the current query.
                        String value = (String) primary.getValue();
                        Object valueCallback = q.rememberedValue();
                        // Each callback is built only on first composition and read back from its
                        // slot afterwards; the two rememberedValue calls are positional, so their
                        // order must stay fixed for each to read its own slot.
                        if (valueCallback == empty) {
                            valueCallback = new StateUpdateLambda(primary, (byte) 7);
                            q.updateRememberedValue(valueCallback);
                        }
                        Action1 onValueChange = (Action1) valueCallback;
                        // A page whose type equals "liked" gets the liked-songs hint, and every
                        // other type gets the playlist hint.
                        String hint = StringResources.getString(q,
                                ObjectChecks.areEqual(contextPage.getType(), "liked") ? R.string.find_in_context_edit_text_liked_songs_hint
                                : R.string.find_in_context_edit_text_playlist_hint);
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        Object stateCallback = q.rememberedValue();
                        if (stateCallback == empty) {
                            stateCallback = new StateUpdateLambda(secondary, (byte) 8);
                            q.updateRememberedValue(stateCallback);
                        }
                        SearchField.render(value, onValueChange, hint, weight, (Action1) stateCallback, q, 24624, 0);
                        // Closes the node opened by startReusableNode above.
                        q.endGroup(true);
                    } else {
                        q.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
