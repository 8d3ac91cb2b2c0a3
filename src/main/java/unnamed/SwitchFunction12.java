/*
 * Packs many unrelated one-argument callbacks into one ValueAction, and kind picks the body on
 * every invoke call. Kinds 9 to 13 fill a ContentBuilder with settings rows, and 21 to 26 test a
 * single character. Kinds 14, 17 and 18 set graphics-layer properties, 19, 20 and 28 switch
 * options on settings objects, and the rest read or convert a value. Each caller must pass the
 * type that its kind's branch casts to, or a ClassCastException follows. Kinds outside 0 to 28 all
 * take the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import app.galnezo.extensions.JsonModel;
import app.galnezo.extensions.Setting;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.util.Iterator;
import java.util.List;

public final class SwitchFunction12 implements ValueAction {
    /**
     * Fixed at construction; it selects the branch that invoke runs.
     */
    public final byte kind;

    public SwitchFunction12(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                String label = ((Setting) obj).getLabel();
                return label;
            case 1:
                ValueHolder3 valueHolder3 = ValueHolder3.INSTANCE;
                int intValue = ((Integer) obj).intValue();
                int current = ValueHolder3.readValue();
                // Writes intValue as the first value, and also as the second only when the stored
                // value lies in 1 up to intValue minus 1; otherwise the stored value is written
                // back. With stored 3 and argument 5 it writes 5 and 5; with stored 0 or 7 it
                // writes 5 and then 0 or 7.
                ValueHolder3.writeValues(intValue, 1 <= current && current < intValue ? intValue : ValueHolder3.readValue());
                // UnitResult.INSTANCE is the no-value result that every side-effect kind returns.
                return UnitResult.INSTANCE;
            case 2:
                Context context = (Context) obj;
                // A context that is not a ContextWrapper yields null rather than a cast failure; a
                // wrapper yields its base context, unwrapped one level only.
                ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                if (contextWrapper != null) {
                    return contextWrapper.getBaseContext();
                }
                return null;
            case 3:
                // Integer division truncates toward zero before the negation: 10 gives -3, -10
                // gives 3, and 2 gives 0. Kind 4 computes the same.
                return Integer.valueOf(-(((Integer) obj).intValue() / 3));
            case 4:
                return Integer.valueOf(-(((Integer) obj).intValue() / 3));
            case 5:
                MappedKey key = (MappedKey) obj;
                // Returns the second value of the first pair whose first is the same object as
                // key, compared by identity rather than equals.
                for (ValuePair pair : (List<ValuePair>) EmptyLists.pairs) {
                    if (pair.getFirst() == key) {
                        return Integer.valueOf(((Number) pair.getSecond()).intValue());
                    }
                }
                // No pair matched, so the failure is reported through Errors.noSuchElement with
                // the message shown.
                Errors.noSuchElement("Collection contains no element matching the predicate.");
                return null;
            case 6:
                ContentBuilder row = (ContentBuilder) obj;
                // Kinds 6 to 8 each append one shared constant block to the builder, so calling
                // one twice adds its block twice.
                ComposeBlock lambda = Constants.leadingContent;
                row.items.add(lambda);
                return UnitResult.INSTANCE;
            case 7:
                ContentBuilder row2 = (ContentBuilder) obj;
                ComposeBlock lambda2 = Constants.trailingContent;
                row2.items.add(lambda2);
                return UnitResult.INSTANCE;
            case 8:
                ContentBuilder row3 = (ContentBuilder) obj;
                ComposeBlock lambda3 = Constants.fillerContent;
                row3.items.add(lambda3);
                return UnitResult.INSTANCE;
            case 9:
                ValueHolder3 valueHolder32 = ValueHolder3.INSTANCE;
                ContentBuilder section = (ContentBuilder) obj;
                // Adds one toggle row per string resource, in list order, passing its position 0,
                // 1 or 2 and the group byte 2.
                Iterator<Integer> it = CollectionUtils.listOf(Integer.valueOf(R.string.settings_automix_style_blend), Integer.valueOf(R.string.settings_automix_style_cut), Integer.valueOf(R.string.settings_automix_style_fade)).iterator();
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // The extra row 11 follows the toggles only when the stored automix style
                        // is 0.
                        if (ValueHolder3.getAutomixStyle() == 0) {
                            SectionRow sectionRow = new SectionRow((byte) 11);
                            section.items.add(new ComposeBlock(438745323, true, sectionRow));
                        }
                        return UnitResult.INSTANCE;
                    }
                    int intValue2 = it.next().intValue();
                    i = i2 + 1;
                    // Guards the running index against int overflow before it is used; with three
                    // items it cannot trigger.
                    if (i2 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ToggleRowContent toggleRowContent = new ToggleRowContent(intValue2, i2, (byte) 2);
                    section.items.add(new ComposeBlock(1855665290, true, toggleRowContent));
                    i2 = i;
                }
            case 10:
                ValueHolder3 valueHolder33 = ValueHolder3.INSTANCE;
                ContentBuilder section2 = (ContentBuilder) obj;
                Iterator<Integer> it2 = CollectionUtils.listOf(Integer.valueOf(R.string.settings_automix_length_short), Integer.valueOf(R.string.settings_automix_length_auto), Integer.valueOf(R.string.settings_automix_length_long)).iterator();
                int i3 = 0;
                while (true) {
                    // After the three toggles, rows 9 and 10 are always added, in that order.
                    if (!it2.hasNext()) {
                        ValueHolder3 valueHolder34 = ValueHolder3.INSTANCE;
                        SectionRow sectionRow2 = new SectionRow((byte) 9);
                        section2.items.add(new ComposeBlock(599496337, true, sectionRow2));
                        SectionRow sectionRow3 = new SectionRow((byte) 10);
                        section2.items.add(new ComposeBlock(-409049336, true, sectionRow3));
                        return UnitResult.INSTANCE;
                    }
                    int intValue3 = it2.next().intValue();
                    i = i3 + 1;
                    if (i3 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ToggleRowContent toggleRowContent2 = new ToggleRowContent(intValue3, i3, (byte) 1);
                    section2.items.add(new ComposeBlock(1151802315, true, toggleRowContent2));
                    i3 = i;
                }
            case 11:
                ValueHolder3 valueHolder35 = ValueHolder3.INSTANCE;
                ContentBuilder section3 = (ContentBuilder) obj;
                Iterator<Integer> it3 = CollectionUtils.listOf(Integer.valueOf(R.string.settings_automix_tempo_strict), Integer.valueOf(R.string.settings_automix_tempo_normal), Integer.valueOf(R.string.settings_automix_tempo_wide)).iterator();
                int i4 = 0;
                // The same toggle pattern with group byte 4, and no rows after the toggles.
                while (it3.hasNext()) {
                    int intValue4 = it3.next().intValue();
                    i = i4 + 1;
                    if (i4 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ToggleRowContent toggleRowContent3 = new ToggleRowContent(intValue4, i4, (byte) 4);
                    section3.items.add(new ComposeBlock(447939340, true, toggleRowContent3));
                    i4 = i;
                }
                return UnitResult.INSTANCE;
            case 12:
                ValueHolder3 valueHolder36 = ValueHolder3.INSTANCE;
                ContentBuilder section4 = (ContentBuilder) obj;
                // The same toggle pattern with group byte 0; the branch returns once the three
                // resources run out.
                Iterator<Integer> it4 = CollectionUtils.listOf(Integer.valueOf(R.string.settings_automix_next_cut), Integer.valueOf(R.string.settings_automix_next_quick), Integer.valueOf(R.string.settings_automix_next_full)).iterator();
                int i5 = 0;
                while (true) {
                    if (!it4.hasNext()) {
                        return UnitResult.INSTANCE;
                    }
                    int intValue5 = it4.next().intValue();
                    int i6 = i5 + 1;
                    if (i5 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ToggleRowContent toggleRowContent4 = new ToggleRowContent(intValue5, i5, (byte) 0);
                    section4.items.add(new ComposeBlock(-255923635, true, toggleRowContent4));
                    i5 = i6;
                }
            case 13:
                ValueHolder3 valueHolder37 = ValueHolder3.INSTANCE;
                ContentBuilder section5 = (ContentBuilder) obj;
                // Rows 14 to 18 are always added in order, and row 19 is added last only when
                // isOptionEnabled returns false.
                SectionRow sectionRow4 = new SectionRow((byte) 14);
                section5.items.add(new ComposeBlock(-1512092588, true, sectionRow4));
                SectionRow sectionRow5 = new SectionRow((byte) 15);
                section5.items.add(new ComposeBlock(1774329035, true, sectionRow5));
                SectionRow sectionRow6 = new SectionRow((byte) 16);
                section5.items.add(new ComposeBlock(1832311308, true, sectionRow6));
                SectionRow sectionRow7 = new SectionRow((byte) 17);
                section5.items.add(new ComposeBlock(1890293581, true, sectionRow7));
                SectionRow sectionRow8 = new SectionRow((byte) 18);
                section5.items.add(new ComposeBlock(1948275854, true, sectionRow8));
                if (!ValueHolder3.isOptionEnabled()) {
                    SectionRow sectionRow9 = new SectionRow((byte) 19);
                    section5.items.add(new ComposeBlock(1918260719, true, sectionRow9));
                }
                return UnitResult.INSTANCE;
            case 14:
                LayerProperties graphicsLayer = (LayerProperties) obj;
                // Scales the layer by 1.4 on both axes, so a 100-pixel item draws at 140 pixels.
                graphicsLayer.setScaleX(1.4f);
                graphicsLayer.setScaleY(1.4f);
                return UnitResult.INSTANCE;
            case 15:
                SongsModel track = (SongsModel) obj;
                return track.getUrl();
            case 16:
                Integer index = (Integer) obj;
                return HashUtils.prefixed(index, "skeleton:shelf:");
            case 17:
                LayerProperties graphicsLayer2 = (LayerProperties) obj;
                graphicsLayer2.setAlpha(0.4f);
                return UnitResult.INSTANCE;
            case 18:
                LayerProperties graphicsLayer3 = (LayerProperties) obj;
                graphicsLayer3.setCompositingStrategy(1);
                return UnitResult.INSTANCE;
            case 19:
                WriterSettings writeWith = (WriterSettings) obj;
                // Only enabled is set; the object's other fields keep their values.
                writeWith.enabled = true;
                return UnitResult.INSTANCE;
            case 20:
                ArrayBuilderSettings buildArray = (ArrayBuilderSettings) obj;
                buildArray.firstOption = true;
                return UnitResult.INSTANCE;
            case 21:
                // Kinds 21 to 25 are single-character tests: 21 and 22 match only '-', 23 matches
                // 'T' in either case, and 24 and 25 match only ':'.
                char c = ((Character) obj).charValue();
                if (c != '-') {
                    return false;
                }
                return true;
            case 22:
                char c2 = ((Character) obj).charValue();
                if (c2 != '-') {
                    return false;
                }
                return true;
            case 23:
                char c3 = ((Character) obj).charValue();
                if (c3 != 'T' && c3 != 't') {
                    return false;
                }
                return true;
            case 24:
                char c4 = ((Character) obj).charValue();
                if (c4 != ':') {
                    return false;
                }
                return true;
            case 25:
                char c5 = ((Character) obj).charValue();
                if (c5 != ':') {
                    return false;
                }
                return true;
            case 26:
                char c6 = ((Character) obj).charValue();
                // ':' directly follows '9' in ASCII, so this accepts exactly the digits '0' to
                // '9'.
                if ('0' <= c6 && c6 < ':') {
                    return true;
                }
                return false;
            case 27:
                DescriptorBuilder PolymorphicSerializer = (DescriptorBuilder) obj;
                DescriptorSource subclass = new DescriptorSource((byte) 14);
                // Registers five named elements in this order, each wrapping a DescriptorSource of
                // kind 14 to 18 in a LazyDescriptor.
                DescriptorBuilder.element(PolymorphicSerializer, "JsonPrimitive", new LazyDescriptor(subclass));
                DescriptorSource subclass2 = new DescriptorSource((byte) 15);
                DescriptorBuilder.element(PolymorphicSerializer, "JsonNull", new LazyDescriptor(subclass2));
                DescriptorSource subclass3 = new DescriptorSource((byte) 16);
                DescriptorBuilder.element(PolymorphicSerializer, "JsonLiteral", new LazyDescriptor(subclass3));
                DescriptorSource subclass4 = new DescriptorSource((byte) 17);
                DescriptorBuilder.element(PolymorphicSerializer, "JsonObject", new LazyDescriptor(subclass4));
                DescriptorSource subclass5 = new DescriptorSource((byte) 18);
                DescriptorBuilder.element(PolymorphicSerializer, "JsonArray", new LazyDescriptor(subclass5));
                return UnitResult.INSTANCE;
            case 28:
                ArrayBuilderSettings buildArray2 = (ArrayBuilderSettings) obj;
                // Unlike kind 20, this kind switches on both options.
                buildArray2.firstOption = true;
                buildArray2.secondOption = true;
                return UnitResult.INSTANCE;
            default:
                Class entryClass = (Class) obj;
                // Every kind not listed above ends here and passes the class to JsonModel.b.
                return JsonModel.b(entryClass);
        }
    }
}
