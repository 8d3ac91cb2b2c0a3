package unnamed

/** An item the account played lately: its uri, kind, name, subtitle, covers and when (ISO time). */
data class RecentItem(
    val uri: String,
    val type: ContentType,
    val name: String,
    val subtitle: String?,
    val images: List<ImageSource>,
    val playedAt: String,
)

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
