package unnamed

/**
 * A pass link as the sending phone reads it (PassUriParser.parsePass): the receiver's private LAN
 * address and port, its public key (X.509 SPKI), the 16-byte token and its device name hint.
 */
class PassInfo(
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val key: ByteArray,
    @JvmField val token: ByteArray,
    @JvmField val name: String,
)
