package com.music.spotui.di

import android.net.Uri
import unnamed.ArtUrls

/** Where a song row's cover is loaded from. */
object ArtworkProvider {
    /** The cover [coverUri] names (image CDN urls in their normalised form); null when it names none. */
    @JvmStatic
    fun artworkUri(coverUri: String?): Uri? =
        coverUri?.takeIf { it.isNotBlank() }?.let { Uri.parse(if (it.startsWith("http")) ArtUrls.normalize(it) else it) }
}
