package unnamed

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sending side of a pass (Move to a new device): this app's state (AppStateExporter) sealed
 * for the receiving phone and posted to its PassServer, in the form PassServer.handle reads:
 * base64url(our P-256 public key) "." base64url(iv) "." base64url(AES-GCM ciphertext), the key
 * derived by ECDH with the invite's key and the invite's token as HKDF salt and GCM associated data.
 */
object PassSend {
    /** Sends this app's state to the phone that made [invite]; the receiver's answer code (200: applied). */
    @JvmStatic
    suspend fun send(context: Context, invite: PassInfo): Int {
        val plain = AppStateExporter.exportAppState(context).toBytes()
        return withContext(Dispatchers.IO) {
            val body = seal(invite, plain).encodeToByteArray()
            val connection = URL("http", invite.host, invite.port, "/pass").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 30000
                connection.setFixedLengthStreamingMode(body.size)
                connection.outputStream.use { it.write(body) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        }
    }

    /** The sealed body for [invite]'s receiver. */
    @JvmStatic
    fun seal(invite: PassInfo, plain: ByteArray): String {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"), PassCrypto.random)
        val own = generator.generateKeyPair()
        val key = PassCrypto.deriveKey(own, PassCrypto.decodePublicKey(invite.key), invite.token)
        val iv = ByteArray(12).also { PassCrypto.random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        cipher.updateAAD(invite.token)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString(own.public.encoded) + "." + encoder.encodeToString(iv) + "." +
            encoder.encodeToString(cipher.doFinal(plain))
    }
}
