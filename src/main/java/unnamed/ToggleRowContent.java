/*
 * Composable content for one settings option row, chosen by the variant byte from five cases. The
 * cases differ only in which stored selection they compare with, which ToggleAction variant they
 * build, and, in case 3, a label prefixed with the automix pulse string. Each case decides whether
 * to run and looks up its label. It marks the row selected when the stored value equals this row's
 * value, remembers a ToggleAction keyed on the value, and emits an option row. When the case does
 * not run, it skips to the end of the group.
 */
package unnamed;

import app.revera.R;

public final class ToggleRowContent implements BiValueAction {
    public final byte variant;
    public final int labelRes;
    public final int value;

    public ToggleRowContent(int labelRes, int value, byte b) {
        this.variant = b;
        this.labelRes = labelRes;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        ComposerEmptyKey composerEmptyKey = ComposerKeys.EMPTY;
        int value = this.value;
        int labelRes = this.labelRes;
        switch (b) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // z is false only when the low two bits are exactly 2, so 6 gives false and 3
                // gives true. That flag and bit 0 go to shouldExecute, which chooses between
                // emitting and skipping.
                boolean z = (intValue & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, z)) {
                    String a0 = RangeUtils.stringResource(composerImpl, labelRes);
                    // For example, a row with value 2 is selected when selectedForVariant7()
                    // returns 2.
                    boolean selected = ValueHolder3.selectedForVariant7() == value;
                    boolean e = composerImpl.changed(value);
                    Object P = composerImpl.rememberedValue();
                    // The action is rebuilt only when value changed since the last composition or
                    // nothing was remembered yet, so recompositions with the same value reuse one
                    // instance.
                    if (e || P == composerEmptyKey) {
                        // Each case pairs a stored selection with the matching ToggleAction byte:
                        // 7 here, 2, 6 and 3 in cases 1, 2 and the default, and the automix pulse
                        // value with byte 5 in case 3.
                        P = new ToggleAction(value, (byte) 7);
                        composerImpl.updateRememberedValue(P);
                    }
                    UiBuilders.optionRow(0, 8, composerImpl, (Action) P, a0, null, selected);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposer composer2 = (UiComposer) obj;
                int intValue2 = (Integer) obj2;
                boolean z2 = (intValue2 & 3) != 2;
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, z2)) {
                    String a02 = RangeUtils.stringResource(composerImpl2, labelRes);
                    boolean selected2 = ValueHolder3.selectedForVariant2() == value;
                    boolean e2 = composerImpl2.changed(value);
                    Object P2 = composerImpl2.rememberedValue();
                    if (e2 || P2 == composerEmptyKey) {
                        P2 = new ToggleAction(value, (byte) 2);
                        composerImpl2.updateRememberedValue(P2);
                    }
                    UiBuilders.optionRow(0, 8, composerImpl2, (Action) P2, a02, null, selected2);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                UiComposer composer3 = (UiComposer) obj;
                int intValue3 = (Integer) obj2;
                boolean z3 = (intValue3 & 3) != 2;
                UiComposerImpl composerImpl3 = (UiComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, z3)) {
                    String a03 = RangeUtils.stringResource(composerImpl3, labelRes);
                    boolean selected3 = ValueHolder3.selectedForVariant6() == value;
                    boolean e3 = composerImpl3.changed(value);
                    Object P3 = composerImpl3.rememberedValue();
                    if (e3 || P3 == composerEmptyKey) {
                        P3 = new ToggleAction(value, (byte) 6);
                        composerImpl3.updateRememberedValue(P3);
                    }
                    UiBuilders.optionRow(0, 8, composerImpl3, (Action) P3, a03, null, selected3);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                UiComposer composer5 = (UiComposer) obj;
                int intValue5 = (Integer) obj2;
                boolean z5 = (intValue5 & 3) != 2;
                UiComposerImpl composerImpl5 = (UiComposerImpl) composer5;
                if (composerImpl5.shouldExecute(intValue5 & 1, z5)) {
                    // The label reads as the automix pulse string, then a middle dot with a space
                    // on each side, then the row's own label.
                    String str = CrashReporter.concat(RangeUtils.stringResource(composerImpl5, R.string.settings_automix_pulse), " \u00b7 ", RangeUtils.stringResource(composerImpl5, labelRes));
                    boolean selected5 = ValueHolder3.selectedAutomixPulse() == value;
                    boolean e5 = composerImpl5.changed(value);
                    Object P5 = composerImpl5.rememberedValue();
                    if (e5 || P5 == composerEmptyKey) {
                        P5 = new ToggleAction(value, (byte) 5);
                        composerImpl5.updateRememberedValue(P5);
                    }
                    UiBuilders.optionRow(0, 8, composerImpl5, (Action) P5, str, null, selected5);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            }
            // Handles every variant byte other than 0 to 3.
            default: {
                UiComposer composer4 = (UiComposer) obj;
                int intValue4 = (Integer) obj2;
                boolean z4 = (intValue4 & 3) != 2;
                UiComposerImpl composerImpl4 = (UiComposerImpl) composer4;
                if (composerImpl4.shouldExecute(intValue4 & 1, z4)) {
                    String a04 = RangeUtils.stringResource(composerImpl4, labelRes);
                    boolean selected4 = ValueHolder3.selectedForVariant3() == value;
                    boolean e4 = composerImpl4.changed(value);
                    Object P4 = composerImpl4.rememberedValue();
                    if (e4 || P4 == composerEmptyKey) {
                        P4 = new ToggleAction(value, (byte) 3);
                        composerImpl4.updateRememberedValue(P4);
                    }
                    UiBuilders.optionRow(0, 8, composerImpl4, (Action) P4, a04, null, selected4);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
