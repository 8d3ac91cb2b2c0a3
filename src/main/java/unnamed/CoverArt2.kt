package unnamed

/** Cover image bytes to embed in a file's tags, with their MIME type ("image/jpeg", "image/png"). */
class CoverArt2(@JvmField val mimeType: String, @JvmField val data: ByteArray)
