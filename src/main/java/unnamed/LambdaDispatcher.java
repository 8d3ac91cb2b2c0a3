/*
 * Serves many small one-argument callbacks from one class, with the kind byte fixed at
 * construction selecting the behaviour of every invoke. The cases prefix and trim strings, size
 * image requests, set graphics layer values, scale integers, convert lists and fill a
 * ContentBuilder with composable sections. Any kind outside 0 to 28 updates the automix setting.
 * The getClass calls act as null checks, so a null argument throws before any work is done, and
 * cases that only act return Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.revera.R;

import com.music.spotui.data.entity.LyricWord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LambdaDispatcher implements Function1 {
    public final byte kind;

    public LambdaDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object r) {
        byte k = this.kind;
        Unit u = Unit.INSTANCE;

        switch (k) {
            case 24:
                String s24 = (String) r;
                s24.getClass();
                return "suggest:".concat(s24);

            // Kinds 10 through 16 all request a 640 by 640 image and kind 9 below requests 256 by
            // 256. The result is cast back to ImageRequestBuilder.
            case 16:
                ImageOptions m16 = (ImageRequestBuilder) r;
                m16.getClass();
                ImageOptions m16m = m16.size(640, 640);
                m16m.getClass();
                return (ImageRequestBuilder) m16m;

            case 10:
                ImageOptions m10 = (ImageRequestBuilder) r;
                m10.getClass();
                ImageOptions m10m = m10.size(640, 640);
                m10m.getClass();
                return (ImageRequestBuilder) m10m;

            case 11:
                ImageOptions m11 = (ImageRequestBuilder) r;
                m11.getClass();
                ImageOptions m11m = m11.size(640, 640);
                m11m.getClass();
                return (ImageRequestBuilder) m11m;

            case 12:
                ImageOptions m12 = (ImageRequestBuilder) r;
                m12.getClass();
                ImageOptions m12m = m12.size(640, 640);
                m12m.getClass();
                return (ImageRequestBuilder) m12m;

            case 13:
                ImageOptions m13 = (ImageRequestBuilder) r;
                m13.getClass();
                ImageOptions m13m = m13.size(640, 640);
                m13m.getClass();
                return (ImageRequestBuilder) m13m;

            case 14:
                ImageOptions m14 = (ImageRequestBuilder) r;
                m14.getClass();
                ImageOptions m14m = m14.size(640, 640);
                m14m.getClass();
                return (ImageRequestBuilder) m14m;

            case 15:
                ImageOptions m15 = (ImageRequestBuilder) r;
                m15.getClass();
                ImageOptions m15m = m15.size(640, 640);
                m15m.getClass();
                return (ImageRequestBuilder) m15m;

            case 9:
                ImageOptions m9 = (ImageRequestBuilder) r;
                m9.getClass();
                ImageOptions m9m = m9.size(256, 256);
                m9m.getClass();
                return (ImageRequestBuilder) m9m;

            case 8:
                GraphicsLayerScope m8 = (GraphicsLayerScope) r;
                m8.getClass();
                // Kind 8 passes 1.35, -1.35 and 0.44 to three layer setters, while kind 1 only
                // passes 0.7 to i0.
                m8.A0(1.35f);
                m8.G(-1.35f);
                m8.i0(0.44f);
                return u;

            case 7:
                // Negates and then divides with Java integer division, which truncates toward
                // zero: 10 gives -3 and -7 gives 2. Kind 5 does the same.
                Integer i7 = (Integer) r;
                return -i7 / 3;

            case 6:
                Integer i6 = (Integer) r;
                i6.intValue();
                return i6;

            case 5:
                Integer i5 = (Integer) r;
                return -i5 / 3;

            case 4:
                ContextElement c4 = (ContextElement) r;
                return ElementMapper.map(c4);

            case 3:
                LayoutCoordinates r3 = (LayoutCoordinates) r;
                r3.getClass();
                MutableStateHolder h3 = LayoutMetrics.holder;
                // The top of the bounds computed for these coordinates overwrites the shared
                // LayoutMetrics value, so readers see whichever call came last.
                float f3 = LayoutBounds.compute(r3, true).top;
                LayoutMetrics.value.setFloat(f3);
                return u;

            case 2:
                String s2 = (String) r;
                s2.getClass();
                return StringsKt.trim(s2).toString();

            case 27:
                ContentBuilder p27 = (ContentBuilder) r;
                p27.getClass();
                ComposableLambda c27 = Constants.sectionContent;
                // Appends the shared section content, so each call adds one more item to the
                // builder.
                p27.items.add(c27);
                return u;

            case 1:
                GraphicsLayerScope m1 = (GraphicsLayerScope) r;
                m1.getClass();
                m1.i0(0.7f);
                return u;

            case 0:
                LyricWord w = (LyricWord) r;
                w.getClass();
                return w.getText();

            case 28:
                Iterable iterable = (List) r;
                iterable.getClass();
                // Capacity is the list's size. Each string becomes a StoredOption through valueOf,
                // so every name must be one that valueOf accepts, and the options are then added
                // to a new DeviceRegistry2.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    list.add(StoredOption.valueOf(name));
                }
                DeviceRegistry2 set = new DeviceRegistry2();
                set.addAll(list);
                return set;

            case 18:
                String s18 = (String) r;
                s18.getClass();
                return s18;

            case 19:
                String s19 = (String) r;
                s19.getClass();
                return s19;

            case 20:
                // Scales by 0.4, e.g. 10.0 becomes 4.0.
                return ((Float) r) * 0.4f;

            case 21:
                return HashUtils.hash((Long) r);

            case 22:
                List list22 = (List) r;
                list22.getClass();
                // Returns a separate list copy, so later changes to the argument do not reach the
                // result.
                return CollectionsKt.toList(list22);

            case 23:
                List list23 = (List) r;
                list23.getClass();
                // first throws on an empty list, so the argument must hold at least one entry.
                // That entry's id is joined after the "browse:" prefix.
                BrowseEntry item23 = (BrowseEntry) CollectionsKt.first(list23);
                return StringConcat.join("browse:", item23.id);
                
            case 25:
                Automixer automixer25 = Automixer.INSTANCE;
                ContentBuilder p25 = (ContentBuilder) r;
                p25.getClass();
                EventCollector callback25 = new EventCollector((byte) 12);
                // Adds two composable sections, built from EventCollector kinds 12 and 13, in that
                // order.
                ComposableLambda composable25 = new ComposableLambda(2079011733, true, callback25);
                ArrayList list25 = p25.items;
                list25.add(composable25);
                EventCollector callback25b = new EventCollector((byte) 13);
                ComposableLambda composable25b = new ComposableLambda(1070466060, true, callback25b);
                list25.add(composable25b);
                return u;

            case 26:
                Automixer automixer26 = Automixer.INSTANCE;
                ContentBuilder p26 = (ContentBuilder) r;
                p26.getClass();
                EventCollector callback26 = new EventCollector((byte) 20);
                ComposableLambda composable26 = new ComposableLambda(1375148758, true, callback26);
                ArrayList list26 = p26.items;
                list26.add(composable26);
                // After the header section, the three mode rows are added only while
                // Automixer.isEnabled returns true. Each row gets its label and its position 0, 1
                // or 2.
                boolean canFade = Automixer.isEnabled();
                if (canFade) {
                    Integer[] labelIds = {R.string.settings_crossfade_off, R.string.settings_automix_pulse_subtle, R.string.settings_automix_pulse_strong};
                    List items = CollectionsKt.listOf(labelIds);

                    Iterator it2 = items.iterator();
                    int index = 0;
                    while (it2.hasNext()) {
                        Object elem = it2.next();
                        int actualIndex = index;
                        // Guards against the counter wrapping negative; with three fixed labels it
                        // never trips.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        int labelId = ((Number) elem).intValue();
                        ToggleRowContent cb = new ToggleRowContent(labelId, actualIndex, (byte) 3);
                        ComposableLambda composable = new ComposableLambda(-498603733, true, cb);
                        list26.add(composable);
                        index++;
                    }
                }
                return u;

            case 17:
                PlaylistParams p = (PlaylistParams) r;
                p.getClass();
                return p.build();

            default:
                Automixer automixer0 = Automixer.INSTANCE;
                Integer index0 = (Integer) r;
                // Positions below 1, or at or above the limit, are replaced by the limit in the
                // first argument, while the raw value stays the second. With limit 5, 3 gives
                // update(3, 3) and 7 gives update(5, 7).
                Automixer.update((index0 < 1 || index0 >= Automixer.getLimit()) ? Automixer.getLimit() : index0, index0);
                return u;
        }
    }
}
