package unnamed

/**
 * An item the account played lately: its uri, kind, name, subtitle, covers and when (ISO time).
 * The GQL recents list (RecentsRepository) gives it as an entry with its place there: the group
 * it is in and its children's group, its position, whether it is saved and whether it is music.
 */
data class RecentItem(
    val uri: String,
    val type: ContentType,
    val name: String,
    val subtitle: String?,
    val images: List<ImageSource>,
    val playedAt: String,
) {
    var entry: RecentEntry? = null
    var childrenGroupId: String? = null
    var groupId: String? = null
    var position: Int? = null
    var saved = false
    var isMusic = true

    constructor(entry: RecentEntry, childrenGroupId: String?, groupId: String?, position: Int?, saved: Boolean, isMusic: Boolean) :
        this(entry.uri, entry.type, entry.name, entry.subtitle, entry.images, entry.addedAtMs?.let { java.time.Instant.ofEpochMilli(it).toString() } ?: "") {
        this.entry = entry
        this.childrenGroupId = childrenGroupId
        this.groupId = groupId
        this.position = position
        this.saved = saved
        this.isMusic = isMusic
    }
}

/** The recently played items, one section a day, newest first. */
class RecentSections(val day: String, val entries: List<Entry>) {
    class Entry(val item: RecentItem) {
        /** Whether the item can be opened as a page (not a single track or an ad). */
        val isSupported: Boolean get() = item.type != ContentType.TRACK && item.type != ContentType.AD
    }

    companion object {
        fun from(items: List<RecentItem>): List<RecentSections> =
            items.sortedByDescending { it.playedAt }
                .groupBy { it.playedAt.substringBefore('T') }
                .map { (day, dayItems) -> RecentSections(day, dayItems.map { Entry(it) }) }
    }
}
