/*
 * Builds a fixed list of 19 transition presets, each a Section tagged with a plan mode, a
 * transition kind and a set of genres. Helper factories fill in the shared numeric arguments, and
 * effectWithDefaults reads two flag bits to pick a ratio and whether curve points are kept.
 * matching filters the list by mode and genre and keeps the list's order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class TransitionPresets {
    /**
     * Order is fixed by the array indices, and matching returns entries in that order.
     */
    public static final List PRESETS;

    static {
        // Every MusicGenre value, so presets using it match any genre.
        Set allGenres = ArrayUtils.toSet(MusicGenre.values());
        Set hiphop = SetsKt.setOf(MusicGenre.HIPHOP);
        Set dance = SetsKt.setOf(MusicGenre.DANCE);
        Set pop = SetsKt.setOf(MusicGenre.POP);
        Set other = SetsKt.setOf(MusicGenre.OTHER);
        // The size must equal the number of assignments; a leftover null slot would throw
        // NullPointerException when matching reads section.mode.
        Section[] sectionArray = new Section[19];
        // Flags 0x60 set both bits, giving ratio 0.75 and empty curve points whatever points are
        // passed.
        sectionArray[0] = TransitionPresets. effectWithDefaults("hiphop-delay", TransitionKind.DELAY_OUT, hiphop, 0.27, BarPosition.BAR_BEFORE_END, null, 0x60);
        // Calls effect directly, so its ratio of 1.0 and single curve point are used unchanged.
        sectionArray[1] = TransitionPresets.effect("hiphop-loop", TransitionKind.LOOP_OUT, hiphop, 0.43, BarPosition.END, 1.0, CollectionsKt2.listOf(new CurvePoint(0.5, 1.0)));
        sectionArray[2] = TransitionPresets.filterBlend("hiphop-filter", hiphop, 0.25);
        sectionArray[3] = TransitionPresets.longBlend("hiphop-long", hiphop, 0.05);
        // Flags 0x20 only, giving ratio 0.75 and keeping the three given curve points.
        sectionArray[4] = TransitionPresets.effectWithDefaults("dance-rush", TransitionKind.LOOP_OUT, dance, 0.15, BarPosition.END, CollectionsKt2.asList(new CurvePoint[]{new CurvePoint(0.5, 1.0), new CurvePoint(0.75, 0.5), new CurvePoint(0.875, 0.25)}), 0x20);
        sectionArray[5] = TransitionPresets.filterBlend("dance-filter", dance, 0.6);
        sectionArray[6] = TransitionPresets.longBlend("dance-long", dance, 0.2);
        sectionArray[7] = new Section("dance-join", PlanMode.LOCKED, TransitionKind.GAPLESS, dance, SetsKt.setOf(2), 2.0, 6.0, 0.5, 0.05, null, 4.0, null, 5376);
        sectionArray[8] = TransitionPresets. effectWithDefaults("pop-delay", TransitionKind.DELAY_OUT, pop, 0.3, BarPosition.BAR_BEFORE_END, null, 0x60);
        sectionArray[9] = TransitionPresets. effectWithDefaults("pop-reverb", TransitionKind.REVERB_OUT, pop, 0.3, BarPosition.END, null, 0x60);
        sectionArray[10] = TransitionPresets.filterBlend("pop-filter", pop, 0.3);
        sectionArray[11] = TransitionPresets.longBlend("pop-long", pop, 0.1);
        // Flags 0x40 only, giving ratio 0.5 with points emptied.
        sectionArray[12] = TransitionPresets. effectWithDefaults("blend-short", TransitionKind.FILTERED, other, 0.03, BarPosition.END, null, 0x40);
        sectionArray[13] = TransitionPresets.filterBlend("blend", other, 0.65);
        sectionArray[14] = TransitionPresets.longBlend("blend-long", other, 0.32);
        // Matches POP or OTHER under SMOOTH; for example, matching(SMOOTH, DANCE) skips this entry
        // and returns only smooth-fade.
        sectionArray[15] = new Section("smooth-reverb", PlanMode.SMOOTH, TransitionKind.REVERB_OUT, SetsKt.plus(pop, (Iterable) other), null, 0.0, 0.0, 0.0, 0.0, null, 0.0, null, 8176);
        sectionArray[16] = new Section("smooth-fade", PlanMode.SMOOTH, TransitionKind.PLAIN_FADE, allGenres, null, 0.0, 0.0, 0.0, 0.8, null, 0.0, null, 7664);
        sectionArray[17] = new Section("silence-join", PlanMode.SILENCE, TransitionKind.SILENCE_JOIN, allGenres, null, 0.0, 0.0, 0.0, 0.0, null, 0.0, null, 8176);
        sectionArray[18] = new Section("fade", PlanMode.FALLBACK, TransitionKind.PLAIN_FADE, allGenres, null, 0.0, 0.0, 0.0, 0.0, null, 0.0, null, 8176);
        PRESETS = CollectionsKt2.asList(sectionArray);
    }

    public static Section longBlend(String name, Set genres, double weight) {
        // LOCKED FILTERED preset with the set {8, 16} and the numbers 21.0, 40.0 and 29.0 at
        // QUARTER; only the name, genres and weight vary.
        return new Section(name, PlanMode.LOCKED, TransitionKind.FILTERED, genres, ArrayUtils.toSet(new Integer[]{8, 16}), 21.0, 40.0, 0.0, weight, null, 29.0, BarPosition.QUARTER, 1152);
    }

    public static Section filterBlend(String name, Set genres, double weight) {
        return new Section(name, PlanMode.LOCKED, TransitionKind.FILTERED, genres, ArrayUtils.toSet(new Integer[]{4, 8}), 10.5, 21.0, 0.0, weight, null, 14.5, BarPosition.START, 1152);
    }

    // Falls back to the presets tagged OTHER when none match the genre.
    public static ArrayList matching(PlanMode mode, MusicGenre genre) {
        // Both arguments are checked for null before the search.
        mode.getClass();
        genre.getClass();
        ArrayList list = new ArrayList();
        for (Object item : TransitionPresets.PRESETS) {
            Section section = (Section)item;
            // For example, matching(LOCKED, HIPHOP) returns the four hiphop entries in list order.
            if(section.mode == mode) {
                if(section.genres.contains(genre)) {
                    list.add(item);
                }
            }
        }

        // A LOCKED search for a genre without its own entries falls back to blend-short, blend and
        // blend-long; if the fallback also finds nothing, the empty list is returned.
        if(list.isEmpty()) {
            ArrayList list2 = new ArrayList();
            for (Object item : TransitionPresets.PRESETS) {
                Section section2 = (Section)item;
                if(section2.mode == mode) {
                    if(section2.genres.contains(MusicGenre.OTHER)) {
                        list2.add(item);
                    }
                }
            }

            return list2;
        }

        return list;
    }

    public static Section effect(String name, TransitionKind kind, Set genres, double weight, BarPosition position, double ratio, List points) {
        // Every effect is LOCKED with the set {2, 4} and the numbers 5.4, 10.5 and 7.2.
        return new Section(name, PlanMode.LOCKED, kind, genres, ArrayUtils.toSet(new Integer[]{2, 4}), 5.4, 10.5, ratio, weight, points, 7.2, position, 256);
    }

    public static Section effectWithDefaults(String name, TransitionKind kind, Set genres, double weight, BarPosition position, List points, int flags) {
        // Bit 0x20 picks ratio 0.75 over 0.5; for example, flags 0x40 gives 0.5 and replaces the
        // points with an empty list.
        double ratio = (flags & 0x20) != 0 ? 0.75 : 0.5;
        if((flags & 0x40) != 0) {
            points = EmptyList.INSTANCE;
        }

        return TransitionPresets.effect(name, kind, genres, weight, position, ratio, points);
    }
}
