/*
 * Serves many two-argument callbacks from one class, picked by caseId, and every case reads or
 * writes the one shared state. Case 1 stores a NavigationResult in the state, and case 3 consumes
 * an event and forwards a float to the state's function. Every other case is composable content
 * that takes a ComposerImpl and changed flags. Those content cases share one gate: when composer.S
 * rejects the flags only composer.V is called, and otherwise they emit an indicator, a layout node
 * or an icon button.
 */
package unnamed;

public final class ComposeLambda2 implements Function2 {
    public final byte caseId;
    public final MutableState2 state;

    public ComposeLambda2(MutableState2 state, byte caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        EmptyComposerKey empty = ComposerEmptyKey.empty;
        Unit unit = Unit.INSTANCE;
        MutableState2 state = this.state;
        switch (this.caseId) {
            case 0: {
                int changed = (Integer) second;
                // shouldRun is false only when the low two bits are exactly 2; changed 2 gives
                // false with forced 0, changed 3 gives true with forced 1, and changed 0 gives
                // true with forced 0.
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    // The state here holds a Boolean; the two branches pass different keys to
                    // composer.b0, only the true branch renders the indicator icon, and both then
                    // reach the same composer.q(false) call.
                    if ((Boolean) state.getValue()) {
                        composer.b0(-533482604);
                        AndroidFlagCheck.render(DelayKt.indicatorIcon(), null, null, 0L, composer, 48, 12);
                    } else {
                        composer.b0(641958434);
                    }
                    composer.q(false);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 1: {
                NavigationResult result = (NavigationResult) first;
                // The first argument is the result, and the second is ignored.
                state.setValue(result);
                return unit;
            }
            case 2: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    // The lambda is built only when composer.P returns the empty marker and is
                    // then handed to composer.l0; otherwise the returned object is used as it is.
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new ValueLambda((byte) 29);
                        composer.l0(remembered);
                    }
                    Function1 properties = (Function1) remembered;
                    Modifier modifier = FlowWrapper.decorate(ModifierDefaults.base, false, properties);
                    AnchoredContentScope measurePolicy = RowLayout.measurePolicy(DeviceRef.defaultAlignment, false);
                    // The key hash comes from composer.T and is boxed further down for its setter.
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMapImpl localMap = composer.m();
                    Modifier materialized = ComposeMeasure.materialize(composer, modifier);
                    composer.f0();
                    // This reads the boolean field composer.S, not the S method used above, to
                    // choose between composer.l with the node factory and composer.o0.
                    if (composer.S) {
                        composer.l(ComposerLocals.nodeFactory);
                    } else {
                        composer.o0();
                    }
                    // The setters run in a fixed order after that choice: measure policy, local
                    // map, key hash, semantics keys, then the materialized modifier.
                    AppHelpers2.updateRememberedValue(composer, DeviceRef.setMeasurePolicy, measurePolicy);
                    AppHelpers2.updateRememberedValue(composer, DeviceRef.setLocalMap, localMap);
                    Integer boxedKeyHash = keyHash;
                    AppHelpers2.updateRememberedValue(composer, DeviceRef.setKeyHash, boxedKeyHash);
                    AppHelpers2.updateSemanticsKeys(composer);
                    AppHelpers2.updateRememberedValue(composer, DeviceRef.setModifier, materialized);
                    // The state holds the Function2 that draws the content inside this node.
                    ResultFailure.content(0, (Function2) state.getValue(), composer, true);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 3: {
                Event event = (Event) first;
                NavigationResult delta = (NavigationResult) second;
                // The event is consumed first; then the low 32 bits of packedValue are read as
                // float bits, so a packed value whose low half is 0x40000000 passes 2.0f to the
                // state's function.
                event.consume();
                ((Function1) state.getValue()).invoke(Float.intBitsToFloat((int) (delta.packedValue & 0xffffffffL)));
                return unit;
            }
            case 4: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        // Cases 4 to 7 differ only in the StateAction code (15, 7, 6, 5) and the
                        // icon content passed on; each action is created only when composer.P
                        // returns the empty marker.
                        remembered = new StateAction(state, (byte) 15);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, DelayKt.iconContent, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 5: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new StateAction(state, (byte) 7);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, DelayKt.iconContentSecond, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 6: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new StateAction(state, (byte) 6);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, DelayKt.iconContentThird, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 7: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new StateAction(state, (byte) 5);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, DelayKt.iconContentFourth, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 8: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    // Unlike the other button cases, a true result from composer.g(state) also
                    // forces a new StateCommand, and the flags passed on are 805306368 instead of
                    // 805306374.
                    boolean stateChanged = composer.g(state);
                    Object remembered = composer.P();
                    if (stateChanged || remembered == empty) {
                        remembered = new StateCommand(state, (byte) 1);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, SelectionUtils.iconContent, composer, 805306368, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 9: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        // Cases 9, 10 and the default differ only in the StateCommand code (12,
                        // 13, 14) and the icon content.
                        remembered = new StateCommand(state, (byte) 12);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, ClipModifier.iconContent, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 10: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new StateCommand(state, (byte) 13);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, ClipModifier.iconContentSecond, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
            // Any caseId not matched above, including negative values, lands here.
            default: {
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composer = (ComposerImpl) first;
                if (composer.S(forced, shouldRun)) {
                    Object remembered = composer.P();
                    if (remembered == empty) {
                        remembered = new StateCommand(state, (byte) 14);
                        composer.l0(remembered);
                    }
                    SelectionUtils.iconButton((Function0) remembered, null, false, null, null, null, ClipModifier.iconContentThird, composer, 805306374, 510);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
