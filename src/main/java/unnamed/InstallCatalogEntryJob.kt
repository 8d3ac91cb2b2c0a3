/*
 * Installs one catalog entry from the given repository URL by delegating to
 * CatalogDownloader.install.
 */
package unnamed

import android.content.Context
import app.galnezo.extensions.Catalog

internal suspend fun InstallCatalogEntryJob(
    context: Context,
    repoUrl: String,
    entry: Catalog.Entry,
) {
    // No error handling here, so any exception from the install reaches the caller.
    CatalogDownloader.install(context, repoUrl, entry)
}
