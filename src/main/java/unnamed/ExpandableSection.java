/*
 * Holds a section's entry list, its expanded and visible flags and a last tap time, and composes a
 * group that launches an effect while the section is shown. RenderSection keys the effect to this
 * instance and re-registers itself for recomposition with the same changed bits.
 */
package unnamed;

public final class ExpandableSection {
    /**
     * Backed at first by a 16-slot SectionEntry array.
     */
    public final NodeList items = new NodeList(new SectionEntry[16]);
    public final PageStateHolder expanded = StateFactory.create(Boolean.FALSE);
    /**
     * Starts at Long.MIN_VALUE, so any real time value compares greater.
     */
    public long lastTapTime = Long.MIN_VALUE;
    public final PageStateHolder visible = StateFactory.create(Boolean.TRUE);

    // Launches the section effect only while the section is visible or expanded.
    public final void RenderSection(Composer2 composer2, int changed) {
        ComposerCore composer = (ComposerCore) composer2;
        composer.startRestartGroup(-318043801);
        // Sets 4 when this instance changed and 2 when it did not; with changed 0 and the same
        // instance, dirty is 2, and (2 & 3) == 2 lets the group skip.
        int dirty = (composer.changedReference(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            EmptySlot empty = ComposerSlots.EMPTY;
            if (remembered == empty) {
                remembered = StateFactory.create(null);
                composer.updateRememberedValue(remembered);
            }
            MutableStateHolder heldState = (MutableStateHolder) remembered;
            if (((Boolean) this.visible.getValue()).booleanValue() || ((Boolean) this.expanded.getValue()).booleanValue()) {
                composer.startReplaceGroup(-144841960);
                boolean selfChanged = composer.changedReference(this);
                Object effect = composer.rememberedValue();
                // The effect is rebuilt when this instance changes, so it never captures an older
                // section; it is passed this as its key.
                if (selfChanged || effect == empty) {
                    effect = new ExpandableSectionEffect(heldState, this, null);
                    composer.updateRememberedValue(effect);
                }
                SideEffects.launchEffect(composer, (SuspendFunction2) effect, this);
                composer.endGroup(false);
            }
            else {
                // An empty group with its own key keeps the slot layout of the two branches
                // distinct.
                composer.startReplaceGroup(-143455237);
                composer.endGroup(false);
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Lets the composer re-run this method with the same changed value when the restart
            // scope is invalidated.
            scopeUpdate.updateBlock = new ExpandableSectionUpdate(this, changed, (byte) 29);
        }
    }
}
