/*
 * Renders one page of artist tracks for the index an animated transition picks. It takes the list
 * at that index from `tracks`, lays out a full-width column with the given spacing, and emits one
 * row per track through AlbumListSection.render. A row's subtitle is the grouped play count, or
 * the singer when there is no count. A row is current when its song id equals currentSongId, and
 * highlighted only when highlight is also true. The click and select callbacks are cached in
 * composer slots and rebuilt only when the values they capture compare as changed.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.ArtistOverviewModel;
import com.music.spotui.data.entity.ArtistTrackUi;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArtistTracksColumn implements ContentLambda {
    /**
     * One entry per page. invoke casts the element at targetState to an iterable of IndexedValue,
     * so a targetState outside the list's bounds throws.
     */
    public final ArrayList tracks;
    public final float spacing;
    public final int currentSongId;
    public final boolean highlight;
    public final List artists;
    public final ArtistListener listener;
    public final Context context;
    public final ArtistOverviewModel artistOverview;
    public final MutableState onTrackClick;

    public ArtistTracksColumn(ArrayList arrayList, float f, int i, boolean z, List list, ArtistListener artistListener, Context context, ArtistOverviewModel artistOverviewModel, MutableState mutableState) {
        this.tracks = arrayList;
        this.spacing = f;
        this.currentSongId = i;
        this.highlight = z;
        this.artists = list;
        this.listener = artistListener;
        this.context = context;
        this.artistOverview = artistOverviewModel;
        this.onTrackClick = mutableState;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        ComposeScope $this$AnimatedContent = (ComposeScope) p0;
        int targetState = ((Number) p1).intValue();
        Composer composer = (Composer) p2;
        int $changed = ((Number) p3).intValue();

        // Change bits for the scope (bits 1-2) and the page index (bits 4-5)
        int $dirty;
        // When the caller left bits 1-2 unset, the scope is compared here: 4 records it as
        // changed, 2 as unchanged. Otherwise the caller's bits are kept.
        if (($changed & 6) == 0) {
            $dirty = (((ComposerImpl) composer).g($this$AnimatedContent) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            // Same scheme for the page index: 32 means changed, 16 means unchanged.
            $dirty |= ((ComposerImpl) composer).e(targetState) ? 32 : 16;
        }

        ComposerImpl $composer = (ComposerImpl) composer;
        // The body is skipped only when the masked bits equal exactly 146 (128, 16 and 2 set, bit
        // 1 clear). For example, a $dirty of 146 skips, while a $dirty of 18 (both inputs
        // unchanged but bit 128 clear) still recomputes.
        if ($composer.shouldCompute($dirty & 1, ($dirty & 147) != 146)) {
            List currentTracks = (List) this.tracks.get(targetState);
            $composer.startGroup(-1159843799);

            Modifier columnModifier = SizeModifiers.fillWidth(ModifierDefaults.a, this.spacing);
            LayoutResult measurePolicy$iv = LayoutFactory.a(FloatUtils.d, ComposeKeys.C, $composer, 0);
            int compositeKeyHash$iv = Long.hashCode($composer.T);
            ComposeLocals m = $composer.m();
            Modifier modifier$iv = ComposeMeasure.E($composer, columnModifier);
            ComposeProfiler.f.getClass();
            $composer.f0();
            if ($composer.S) {
                $composer.l(ComposerLocals.f0);
            } else {
                $composer.o0();
            }
            // The measure policy, the locals, the key hash and the modifier are written under keys
            // R, Q, S and P in this sequence, after the node branch above.
            ComposeSetters.updateRememberedValue($composer, ComposeKeys.R, measurePolicy$iv);
            ComposeSetters.updateRememberedValue($composer, ComposeKeys.Q, m);
            ComposeSetters.updateRememberedValue($composer, ComposeKeys.S, Integer.valueOf(compositeKeyHash$iv));
            ComposeSetters.updateSemanticsKeys($composer);
            ComposeSetters.updateRememberedValue($composer, ComposeKeys.P, modifier$iv);
            $composer.startGroup(-1190246759);

            for (IndexedValue indexedValue : (Iterable<IndexedValue>) currentTracks) {
                int index = indexedValue.a;
                ArtistTrackUi track = (ArtistTrackUi) indexedValue.b;
                SongsModel song = track.getSong();
                Number playcount = track.getPlaycount();
                // longValue drops any fraction, and "%,d" groups digits with the default locale's
                // separator. For example, 1234567 becomes "1,234,567" in a locale that uses
                // commas. A null play count falls back to the singer.
                String subtitle = playcount != null ? String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(playcount.longValue())}, 1)) : track.getSong().getSinger();
                boolean isCurrent = track.getSong().getId() == this.currentSongId;
                // The same as isCurrent && highlight. A highlighted row is always also current.
                boolean isHighlighted = track.getSong().getId() == this.currentSongId && this.highlight;
                // The non-short-circuit | makes every comparison run on every pass, even after one
                // has already reported a change.
                boolean clickChanged = $composer.i(this.artists)
                        | $composer.i(this.listener)
                        | $composer.i(this.context)
                        | $composer.i(this.artistOverview)
                        | $composer.e(index);

                Object onClick = $composer.P();
                // The cached click lambda is reused unless artists, listener, context,
                // artistOverview or index changed, or the slot holds the empty marker.
                if (clickChanged || onClick == ComposerEmptyKey.a) {
                    ArtistTrackClick trackClick = new ArtistTrackClick(index, this.artists, this.listener, this.context, this.artistOverview, (byte) 1);
                    $composer.l0(trackClick);
                    onClick = trackClick;
                }

                boolean trackChanged = $composer.i(track);
                Object onSelect = $composer.P();
                // Rebuilt only when the track object changes. It captures the shared onTrackClick
                // state, so a change to that field alone does not replace the cached instance.
                if (trackChanged || onSelect == ComposerEmptyKey.a) {
                    MutableState hx = this.onTrackClick;
                    onSelect = new ArtistTrackSelect(track, hx, (byte) 1);
                    $composer.l0(onSelect);
                }

                // SongsModel.$stable is passed as the change flags for the row.
                AlbumListSection.render(song, subtitle, isCurrent, isHighlighted, (Function0) onClick, (Function0) onSelect, $composer, SongsModel.$stable);
            }

            ErrorMapper.v($composer, false, true, false);
        } else {
            $composer.V();
        }

        return Unit.a;
    }
}
