package unnamed

import java.security.KeyFactory
import java.security.KeyPair
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The pass's crypto: P-256 keys exchanged as X.509 SPKI bytes, ECDH, and an AES-256 key derived
 * from the shared secret with HKDF-SHA256, the pass token being the salt.
 */
object PassCrypto {
    @JvmField
    val random = SecureRandom()

    /** Decodes an X.509 SPKI EC public key; throws when the bytes are not one. */
    @JvmStatic
    fun decodePublicKey(spki: ByteArray): PublicKey =
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(spki))

    /** Throws unless [spki] is a P-256 (256-bit field) EC public key. */
    @JvmStatic
    fun verifyKey(spki: ByteArray) {
        val key = decodePublicKey(spki) as? ECPublicKey
            ?: throw IllegalArgumentException("not an EC key")
        require(key.params.curve.field.fieldSize == 256) { "not a P-256 key" }
    }

    /** ECDH of our key pair with [peer], then HKDF-SHA256 (salt [token]) to a 32-byte AES key. */
    @JvmStatic
    fun deriveKey(own: KeyPair, peer: PublicKey, token: ByteArray): ByteArray {
        val agreement = KeyAgreement.getInstance("ECDH")
        agreement.init(own.private)
        agreement.doPhase(peer, true)
        val secret = agreement.generateSecret()
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(token, "HmacSHA256"))
        val prk = mac.doFinal(secret)
        mac.init(SecretKeySpec(prk, "HmacSHA256"))
        return mac.doFinal(byteArrayOf(1))
    }
}
