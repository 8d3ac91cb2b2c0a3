package unnamed

import com.music.spotui.data.entity.ContextPageModel

/** Context pages by uri, least recently used dropped past 50 (BrowseTree.contextCache). */
class ContextCacheMap : LinkedHashMap<String, ContextPageModel>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ContextPageModel>?): Boolean = size > 50
}
