package unnamed

import java.util.Locale

/** Orders downloaded lists (PlaylistCache entries) by kind; 12 is by name, ignoring case. */
class PlaylistSortComparator(@JvmField val kind: Byte) : Comparator<PlaylistCache.Entry> {
    override fun compare(a: PlaylistCache.Entry, b: PlaylistCache.Entry): Int =
        a.name.lowercase(Locale.ROOT).compareTo(b.name.lowercase(Locale.ROOT))
}
