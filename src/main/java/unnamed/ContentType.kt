package unnamed

/** The kind of a Spotify item, as its uri names it ("spotify:<kind>:..."); AD for an ad break. */
enum class ContentType {
    TRACK, ALBUM, ARTIST, PLAYLIST, COLLECTION, SHOW, EPISODE, AUDIOBOOK, CHAPTER, AD;
}
