/*
 * Packs three composable content bodies into one TriFunction and picks one by classId. Value 0
 * renders an option row from resource-id labels, 1 renders one line of text tinted from an
 * animated color, and any other value renders one selectable item per option. subject, index and
 * extra are cast differently in each branch, so the constructor arguments must match the types the
 * chosen branch expects. Every branch takes the composer as its second argument and an Integer of
 * flags as its third, and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComposableLambda2 implements TriFunction {
    public final byte classId;
    public final Object subject;
    public final int index;
    public final Object extra;

    public ComposableLambda2(Object subject, int index, Object extra, byte classId) {
        this.classId = classId;
        this.subject = subject;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                ArrayList arrayList = (ArrayList) this.subject;
                ListState listState = (ListState) this.extra;
                ComposeScope composeScope = (ComposeScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Content is emitted only when S returns true; S gets flag bit 0 and whether flags
                // & 17 differs from 16. Flags 16 pass (0, false) and flags 17 pass (1, true).
                // Otherwise V is called and nothing is drawn.
                if (composerImpl.S(intValue & 1, (intValue & 17) != 16)) {
                    composerImpl.b0(-326532932);
                    // Each number in subject is a string resource id. The label list is sized to
                    // the source list, and the lookups sit between b0 and q.
                    ArrayList labels = new ArrayList<>(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Number labelRes : (ArrayList<Number>) arrayList) {
                        labels.add(RangeUtils.stringResource(composerImpl, labelRes.intValue()));
                    }
                    composerImpl.q(false);
                    PaddingModifiers.optionRow(labels, this.index, listState, PaddingModifiers.decorate(ModifierDefaults.INSTANCE, StyleConstants.defaultStyle, 6.0f), composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            case 1:
                String text = (String) this.subject;
                ExplicitState animColorState = (ExplicitState) this.extra;
                TextScope textScope = (TextScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.S(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // A null subject string renders as empty text and does not fail.
                    if (text == null) {
                        text = "";
                    }
                    long j = ((ColorAlpha) animColorState.getValue()).value;
                    // The text keeps the animated color but scales its alpha by 0.7, so an alpha
                    // of 1.0 becomes 0.7.
                    long shimmerColor = ColorAlpha.copyWithAlpha(ColorAlpha.alpha(((ColorAlpha) animColorState.getValue()).value) * 0.7f, j);
                    TextComposables.text(text, PaddingModifiers.paddingDefault(SizeModifiers.fillFraction(ModifierDefaults.INSTANCE, 1.0f), 0.0f, 2.0f, 0.0f, 0.0f, 13), shimmerColor, null, ComposeDimens.toTextUnit(15), new TextFlag(1), TextAttribute.preset, null, 0L, new IndexHolder(this.index), 0L, 0, false, 0, 0, null, null, composerImpl2, 1597488, 0, 261000);
                } else {
                    composerImpl2.V();
                }
                return Unit.INSTANCE;
            default:
                Iterable options = (List) this.subject;
                ValueAction onOptionClicked = (ValueAction) this.extra;
                ListScope listScope = (ListScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.S(intValue3 & 1, (intValue3 & 17) != 16)) {
                    int position = 0;
                    for (Object item : options) {
                        int nextPosition = position + 1;
                        // position goes negative only when the int counter wraps past
                        // Integer.MAX_VALUE, and that case goes to throwIndexOverflow.
                        if (position < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        String text2 = RangeUtils.stringResource(composerImpl3, ((Number) item).intValue());
                        // The item whose position equals index is selected; with index 2, the
                        // third option is selected.
                        boolean isSelected = this.index == position;
                        // The non-short-circuit | makes both g and e run every time. The callback
                        // read from P is rebuilt and stored with l0 when either returns true or
                        // the slot holds EMPTY; otherwise the cached callback is reused.
                        boolean invalid = composerImpl3.g(onOptionClicked) | composerImpl3.e(position);
                        Object callback = composerImpl3.P();
                        if (invalid || callback == ComposerEmptyKey.EMPTY) {
                            callback = new ItemCallback((byte) 1, position, onOptionClicked);
                            composerImpl3.l0(callback);
                        }
                        ItemKt.item(text2, isSelected, (Function0) callback, composerImpl3);
                        position = nextPosition;
                    }
                } else {
                    composerImpl3.V();
                }
                return Unit.INSTANCE;
        }
    }
}
