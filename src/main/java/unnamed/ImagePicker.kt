package unnamed

/** One size of an item's cover; width 0 when the source gives none. */
data class ImageSource(val url: String, val width: Int = 0, val height: Int = 0)

object ImagePicker {
    /** The image whose width is closest to [size]; null when there is none. */
    fun closest(size: Int, images: List<ImageSource>): ImageSource? = images.minByOrNull { kotlin.math.abs(it.width - size) }
}
