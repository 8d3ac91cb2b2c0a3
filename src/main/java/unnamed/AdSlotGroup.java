/*
 * Holds one group of ad slots as parallel arrays of state, media entry, duration and id, plus a
 * count given at construction. The constructor derives a URI array from the media entries.
 * findNextAdIndex scans the states for the next slot in state 0 or 1. equals and hashCode compare
 * the arrays by content.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;

public final class AdSlotGroup {
    public final int adCount;
    public final long[] durationsUs;
    public final int[] states;
    public final Uri[] uris;
    public final MediaEntry[] mediaItems;
    public final String[] ids;

    public AdSlotGroup(int currentAdIndex, int[] states, MediaEntry[] mediaItems, long[] durationsUs, String[] ids) {
        // States and media entries must match in length. Durations and ids are not checked, and
        // every given array is stored as passed rather than copied.
        Checks.checkArgument(states.length == mediaItems.length);
        this.adCount = currentAdIndex;
        this.states = states;
        this.mediaItems = mediaItems;
        this.durationsUs = durationsUs;
        this.uris = new Uri[mediaItems.length];
        int i = 0;
        while (true) {
            Uri[] uriArray = this.uris;
            if (i >= uriArray.length) {
                this.ids = ids;
                return;
            }
            MediaEntry mediaItem = mediaItems[i];
            // A null entry yields a null URI. A non-null entry without a localConfiguration throws
            // NullPointerException.
            uriArray[i] = mediaItem == null ? null : Objects.requireNonNull(mediaItem.localConfiguration).uri;
            i++;
        }
    }

    // Index of the next ad after adIndex whose state is 0 or 1, or the ad count if there is none
    public final int findNextAdIndex(int adIndex) {
        // Scanning starts after adIndex. For states {2, 0, 3, 1}, adIndex 1 skips index 2 and
        // returns 3, while adIndex 3 returns 4, the array length.
        int index = adIndex + 1;
        while (true) {
            int[] stateArray = this.states;
            if (index >= stateArray.length) {
                return index;
            }
            if (stateArray[index] == 0 || stateArray[index] == 1) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AdSlotGroup.class == obj.getClass()) {
            AdSlotGroup other = (AdSlotGroup) obj;
            // uris is left out because it is derived from mediaItems.
            if (this.adCount == other.adCount && Arrays.equals(this.mediaItems, other.mediaItems) && Arrays.equals(this.states, other.states) && Arrays.equals(this.durationsUs, other.durationsUs) && Arrays.equals(this.ids, other.ids)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = ((this.adCount * 31) - 1) * 961;
        result = (Arrays.hashCode(this.mediaItems) + result) * 31;
        result = (Arrays.hashCode(this.states) + result) * 31;
        return ((Arrays.hashCode(this.durationsUs) + result) * 29791 + Arrays.hashCode(this.ids)) * 31;
    }

    static {
        for (int i = 0; i <= 10; i++) Util.intToStringMaxRadix(i);
    }
}
