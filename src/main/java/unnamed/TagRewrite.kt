package unnamed

/**
 * A rebuilt ID3 tag: its [bytes], the size of the old tag they replace ([tagSize], header and
 * footer included, so the audio starts there), and whether they can overwrite it in place.
 */
class TagRewrite(val bytes: ByteArray, val tagSize: Int, val inPlace: Boolean)
