package unnamed

import android.content.Context
import app.galnezo.extensions.Catalog

/**
 * Downloads the catalog [entry] from the extension's GitHub topic source.
 */
internal suspend fun loadTopicExtension(context: Context, entry: Catalog.Entry) {
    // Every entry is fetched from this one fixed topic source, whatever the entry.
    CatalogDownloader.download(context, "github:topic/galnezo-extension", entry)
}
