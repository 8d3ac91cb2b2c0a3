package unnamed

import com.music.spotui.data.entity.SongsModel

/** A row of the player's queue: the uri it plays from and its song. */
data class TrackItem(@JvmField val uri: String, @JvmField val song: SongsModel)
