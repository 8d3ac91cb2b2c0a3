/*
 * Value holding four lists and a ready flag that is compared field by field: equals checks all
 * five, hashCode folds them through HashUtils.combine, and toString prints them under the label
 * Provided.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidedState {

    public final List lyrics;
    public final List romanize;
    public final List download;
    public final List audio;
    public final boolean ready;

    /**
     * Default state: four empty lists and ready set to false.
     */
    public ProvidedState() {
        this(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, CollectionsKt.emptyList());
    }

    /**
     * Parameters run audio, download, lyrics, ready, romanize, which differs from the field
     * declaration order, so positional calls must follow this order.
     */
    public ProvidedState(List audio, List download, List lyrics, boolean ready, List romanize) {
        super();
        this.audio = audio;
        this.download = download;
        this.lyrics = lyrics;
        this.ready = ready;
        this.romanize = romanize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProvidedState)) {
            return false;
        }
        ProvidedState state = (ProvidedState) other;
        if (!Intrinsics.areEqual(this.audio, state.audio)) {
            return false;
        } else if (!Intrinsics.areEqual(this.download, state.download)) {
            return false;
        } else if (!Intrinsics.areEqual(this.lyrics, state.lyrics)) {
            return false;
        } else if (this.ready != state.ready) {
            return false;
        } else if (!Intrinsics.areEqual(this.romanize, state.romanize)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // audio and romanize must be non-null here, since hashCode is called on them directly.
        return HashUtils.combine(HashUtils.combine(HashUtils.combine(this.audio.hashCode() * 31, 31, this.download), 31, this.lyrics), 31, this.ready) + this.romanize.hashCode();
    }

    @Override
    public final String toString() {
        return "Provided(audio=" + this.audio + ", download=" + this.download + ", lyrics=" + this.lyrics + ", ready=" + this.ready + ", romanize=" + this.romanize + ')';
    }
}
