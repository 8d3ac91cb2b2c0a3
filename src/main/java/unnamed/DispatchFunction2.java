/*
 * Renders one of several settings or notice rows from a composer and its change flags, with kind
 * choosing the row, a stored string value and a one-argument action. Kinds 0 and 1 format the
 * value into title or body text through the action. Kinds 4 to 6 build settings items whose click
 * handler wraps the action in a remembered Callback. The other kinds hand value, action and
 * composer on to other composables. Each branch casts its two arguments to Composer and Integer
 * and returns Unit.
 */
package unnamed;

import app.revera.R;

public final class DispatchFunction2 implements SuspendFunction2 {
    /**
     * Chooses the branch invoke runs; any value above 7, or a negative one, falls to the default
     * branch.
     */
    public final byte kind;
    public final String value;
    public final ValueAction formatter;

    public DispatchFunction2(String str, ValueAction valueAction, byte b) {
        this.kind = b;
        this.value = str;
        this.formatter = valueAction;
    }

    public DispatchFunction2(String str, ValueAction valueAction, int i, byte b) {
        this.kind = b;
        this.value = str;
        this.formatter = valueAction;
    }

    public DispatchFunction2(ValueAction valueAction, String str, byte b) {
        this.kind = b;
        this.formatter = valueAction;
        this.value = str;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Sentinel the composer hands back when nothing has been remembered yet; cases 4 to 6
        // compare against it by identity.
        EmptyComposerKey empty = ComposerEmptyKey.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ValueAction formatter = this.formatter;
        String str = this.value;
        switch (kind) {
            case 0:
                // o is the composer and o2 the boxed change flags; an argument of any other type
                // throws ClassCastException.
                Composer composer = (Composer) o;
                int intValue = ((Integer) o2).intValue();
                boolean z = false;
                // The low two flag bits decide z: the value 2 makes it false, while 0, 1 or 3 make
                // it true. shouldExecute then gets bit 0 and z and decides between drawing the row
                // and skipping the group.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                ComposerImpl composer2 = (ComposerImpl) composer;
                if (composer2.shouldExecute(intValue & 1, z)) {
                    // The action turns the stored string into the single format argument of the
                    // title resource.
                    TextComposable.Text(RangeUtils.stringResource(R.string.ext_suspended_title, new Object[]{formatter.invoke(str)}, composer2), null, ColorScheme.title, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262138);
                } else {
                    composer2.skipCurrentGroup();
                }
                return unit;
            case 1:
                Composer composer3 = (Composer) o;
                int intValue2 = ((Integer) o2).intValue();
                boolean z2 = false;
                if ((intValue2 & 3) != 2) {
                    z2 = true;
                }
                ComposerImpl composer4 = (ComposerImpl) composer3;
                if (composer4.shouldExecute(intValue2 & 1, z2)) {
                    // Same flag test and layout as kind 0, but with the body resource and body
                    // color.
                    TextComposable.Text(RangeUtils.stringResource(R.string.ext_suspended_body, new Object[]{formatter.invoke(str)}, composer4), null, ColorScheme.body, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262138);
                } else {
                    composer4.skipCurrentGroup();
                }
                return unit;
            case 2:
                // Kinds 2 and 3 pass identical arguments to ListUtils2.add and run no flag test of
                // their own.
                Composer composer5 = (Composer) o;
                ((Integer) o2).intValue();
                ListUtils2.add(str, formatter, composer5, AppHelpers.spreadBits(1));
                return unit;
            case 3:
                Composer composer6 = (Composer) o;
                ((Integer) o2).intValue();
                ListUtils2.add(str, formatter, composer6, AppHelpers.spreadBits(1));
                return unit;
            case 4:
                Composer composer7 = (Composer) o;
                int intValue3 = ((Integer) o2).intValue();
                boolean z3 = false;
                if ((intValue3 & 3) != 2) {
                    z3 = true;
                }
                ComposerImpl composer8 = (ComposerImpl) composer7;
                if (composer8.shouldExecute(intValue3 & 1, z3)) {
                    String stringResource = RangeUtils.stringResource(composer8, R.string.settings_rotation_title);
                    // "auto" and "landscape" pick their own labels; any other value, null
                    // included, gets the portrait label, because areEqual accepts null.
                    String stringResource2 = RangeUtils.stringResource(composer8, Intrinsics.areEqual(str, "auto") ? R.string.settings_rotation_auto : Intrinsics.areEqual(str, "landscape") ? R.string.settings_rotation_landscape : R.string.settings_rotation_portrait);
                    // The click Callback is rebuilt only when the action changed or nothing was
                    // remembered, so later recompositions give settingsItem the same Function0
                    // instance.
                    boolean changed = composer8.changed(formatter);
                    Object rememberedValue = composer8.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new Callback(formatter, (byte) 26);
                        composer8.updateRememberedValue(rememberedValue);
                    }
                    ComposablesKt.settingsItem(stringResource, null, null, null, stringResource2, true, false, false, 0L, (Function0) rememberedValue, null, composer8, 196608, 0, 1486);
                } else {
                    composer8.skipCurrentGroup();
                }
                return unit;
            case 5:
                Composer composer9 = (Composer) o;
                int intValue4 = ((Integer) o2).intValue();
                boolean z4 = false;
                if ((intValue4 & 3) != 2) {
                    z4 = true;
                }
                ComposerImpl composer10 = (ComposerImpl) composer9;
                if (composer10.shouldExecute(intValue4 & 1, z4)) {
                    String stringResource3 = RangeUtils.stringResource(composer10, R.string.settings_section_storage);
                    // Throws NullPointerException on a null value before it is formatted.
                    str.getClass();
                    // The size text comes from the raw value; the action is used only for the
                    // click Callback.
                    String sizeText = RangeUtils.stringResource(R.string.downloads_size, new Object[]{str}, composer10);
                    boolean changed2 = composer10.changed(formatter);
                    Object rememberedValue2 = composer10.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new Callback(formatter, (byte) 25);
                        composer10.updateRememberedValue(rememberedValue2);
                    }
                    ComposablesKt.settingsItem(stringResource3, null, sizeText, null, null, true, false, false, 0L, (Function0) rememberedValue2, null, composer10, 196608, 0, 1498);
                } else {
                    composer10.skipCurrentGroup();
                }
                return unit;
            case 6:
                Composer composer11 = (Composer) o;
                int intValue5 = ((Integer) o2).intValue();
                // Same flag test as the other cases, written as one expression.
                boolean z5 = (intValue5 & 3) != 2;
                ComposerImpl composer12 = (ComposerImpl) composer11;
                if (composer12.shouldExecute(1 & intValue5, z5)) {
                    String stringResource4 = RangeUtils.stringResource(composer12, R.string.settings_sources_tab);
                    IconVector icon = SettingsIcons.sourcesIcon();
                    // A null value is replaced by the default detail text, read inside its own
                    // keyed group. The other branch opens and closes an empty group under a
                    // different key, so both paths leave a group.
                    if (str == null) {
                        str = ResultFailure.stringWithKey(composer12, 855971798, R.string.settings_sources_detail, composer12, false);
                    } else {
                        composer12.startGroup(855971395);
                        composer12.endGroup(false);
                    }
                    boolean changed3 = composer12.changed(formatter);
                    Object rememberedValue3 = composer12.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new Callback(formatter, (byte) 17);
                        composer12.updateRememberedValue(rememberedValue3);
                    }
                    ComposablesKt.settingsItem(stringResource4, null, str, icon, null, true, false, false, 0L, (Function0) rememberedValue3, null, composer12, 196608, 0, 1490);
                } else {
                    composer12.skipCurrentGroup();
                }
                return unit;
            case 7:
                Composer composer13 = (Composer) o;
                ((Integer) o2).intValue();
                // Like kinds 2 and 3, it only delegates, but to ListHelper.show with a different
                // flag argument.
                ListHelper.show(str, formatter, composer13, AppHelpers.spreadBits(385));
                return unit;
            // Every kind outside 0 to 7 renders through RangeUtils.update.
            default:
                Composer composer14 = (Composer) o;
                ((Integer) o2).intValue();
                RangeUtils.update(str, formatter, composer14, AppHelpers.spreadBits(1));
                return unit;
        }
    }
}
