/*
 * Passes the context, URL and catalog entry straight to CatalogDownloader.download.
 */
package unnamed

import android.content.Context
import app.galnezo.extensions.Catalog

private suspend fun downloadCatalogEntry(
    ctx: Context,
    url: String,
    entry: Catalog.Entry
) {
    CatalogDownloader.download(ctx, url, entry)
}
