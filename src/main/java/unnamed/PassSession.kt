package unnamed

/**
 * What the receiving phone shows for a pass: where its PassServer listens ([host], [port]), its
 * public key (X.509 SPKI, [key]), the 16-byte [token] that is both the key-derivation input and
 * the GCM associated data, and its device [name]. The pass link carries all of them.
 */
class PassSession(
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val key: ByteArray,
    @JvmField val token: ByteArray,
    @JvmField val name: String,
)
