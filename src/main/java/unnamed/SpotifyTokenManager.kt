/*
 * Gets Spotify access tokens for a LAN connect code in three ways: a PKCE browser login, a refresh
 * using a token kept encrypted in shared preferences, or a device-auth exchange through the engine
 * client. loginWithPkce and refreshDesktopToken both post a form body through AccessTokenRequest
 * on the IO dispatcher and hand any returned refresh token to storeRefreshToken. The saved token
 * is tied to the connect code by lanCodeHash, so refreshDesktopToken reads it back only for the
 * same code. getSessionCredentials asks the engine bridge for the token and client id it already
 * holds.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.json.JSONObject

object SpotifyTokenManager {
    val lazyDefaults = lazy { OkHttpClient() }

    private const val CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID"
    private const val REDIRECT_URI = "http://127.0.0.1:4381/login"

    // first 16 hex digits of the SHA-1 of the code, so the code itself is never stored
    fun lanCodeHash(code: String): String {
        // the "lan-code:" prefix is part of the hashed input, so this never equals a plain SHA-1
        // of the code.
        val digest = MessageDigest.getInstance("SHA-1").digest("lan-code:$code".toByteArray(Charsets.UTF_8))
        // each byte becomes two hex digits, so take(16) keeps the first 8 of the 20 digest bytes.
        return digest.joinToString("") { "%02x".format(it) }.take(16)
    }

    fun log(message: String) = Log2.log("lan: sonos: $message")

    // the token answer as it goes to the log: its summary, at most 200 characters
    fun fetchAccessToken(summary: String): String = LogFormat.truncate(200, summary)

    private const val DESKTOP_UA = "Spotify/124300420 Win32_x86_64/0 (PC desktop)"

    private const val REFRESH_KEY = "refresh"
    private const val REFRESH_FOR_KEY = "refresh_for"

    val formContentType = "application/x-www-form-urlencoded".toMediaType()

    fun getConnectPrefs() =
        ServiceLocator.appContext().getSharedPreferences("lan_connect_code", Context.MODE_PRIVATE)

    fun storeRefreshToken(code: String, token: String?) {
        // a null token removes both keys together, so no hash is left pointing at a missing token.
        if (token == null) {
            getConnectPrefs().edit().remove(REFRESH_KEY).remove(REFRESH_FOR_KEY).apply()
            return
        }
        // the iv goes first, then the ciphertext.
        runCatching {
            // no iv is passed, so the cipher supplies one; refreshDesktopToken reads the first 12
            // bytes of the blob back as that iv.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyStore.get(ServiceLocator.appContext()))
            // doFinal returns the ciphertext with the GCM tag appended, which the 128-bit tag
            // length used on decrypt expects.
            val blob = cipher.iv + cipher.doFinal(token.toByteArray(Charsets.UTF_8))
            // apply writes in the background; a failure anywhere above logs only the exception
            // class, never the token.
            getConnectPrefs().edit()
                .putString(REFRESH_KEY, Base64.encodeToString(blob, Base64.NO_WRAP))
                .putString(REFRESH_FOR_KEY, lanCodeHash(code))
                .apply()
        }.onFailure { log("desktop token not kept: ${it.javaClass.simpleName}") }
    }

    // PKCE login: the consent page's redirect carries the code, which is then traded for a token.
    suspend fun loginWithPkce(code: String, callbackPrefix: String): AccessTokenResult? {
        // verifier and state are fresh on every call, so a redirect from an earlier login fails
        // the state check below.
        val verifier = PkceKeys.randomToken()
        val state = PkceKeys.randomToken()
        val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
        // the S256 challenge is the unpadded URL-safe base64 of SHA-256 over the verifier; the
        // verifier itself is only sent in the token exchange.
        val challenge = b64.encodeToString(
            java.security.MessageDigest.getInstance("SHA-256")
                .digest(verifier.toByteArray(Charsets.US_ASCII))
        )
        val authUrl = "https://accounts.spotify.com/authorize?" + listOf(
            "client_id" to CLIENT_ID,
            "response_type" to "code",
            "redirect_uri" to REDIRECT_URI,
            "code_challenge_method" to "S256",
            "code_challenge" to challenge,
            "scope" to "streaming",
            "state" to state,
        ).joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }

        // no redirect means the login ends with null and nothing is stored.
        val callback = ConsentBrowser.awaitRedirect(authUrl, callbackPrefix)
            ?: return null
        val params = PkceKeys.parseQuery(callback)
        if (params == null) {
            return null
        }
        val accessCode = params["code"]
        if (params["state"] != state || accessCode == null || accessCode.isBlank()) {
            // a provider error wins, cut to 40 characters, so a redirect with error=access_denied
            // logs "access_denied"; otherwise a state mismatch or a missing code is named.
            val reason =
                params["error"]?.take(40) ?: if (params["state"] != state) "state differs" else "no code"
            log("consent: ended without a code ($reason)")
            return null
        }
        log("consent: code received")

        // sending the verifier lets the server match this exchange to the challenge sent on the
        // consent page.
        val body = listOf(
            "grant_type" to "authorization_code",
            "code" to accessCode,
            "redirect_uri" to REDIRECT_URI,
            "client_id" to CLIENT_ID,
            "code_verifier" to verifier,
        ).joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }

        val tokens = withContext(Dispatchers.IO) { AccessTokenRequest(body, DESKTOP_UA, false).run() }
        log("consent token: ${fetchAccessToken(tokens.summary())}")
        return if (tokens.isSuccessful()) {
            // the refresh token is stored under the LAN connect code, not under the consent code.
            tokens.refreshToken?.let { storeRefreshToken(code, it) }
            AccessTokenResult(
                accessToken = tokens.accessToken!!,
                clientId = CLIENT_ID,
                shouldSpoofUserAgent = false,
                userAgent = DESKTOP_UA,
            )
        } else null
    }

    // trades the client id and device id for a device access token.
    suspend fun fetchDeviceAccessToken(
        code: String,
        clientId: String,
        deviceId: String
    ): String? {
        // a blank client id returns null before any request is made.
        if (clientId.isBlank()) return null
        val body = JSONObject()
            .put("clientId", clientId)
            .put("deviceId", deviceId)
            .toString()
            .toByteArray(Charsets.UTF_8)
        val response = AppServices.spotifyClient!!.sendRequestWithHeaders(
            "POST", "https://spclient.wg.spotify.com/device-auth/v1/refresh", body,
            mapOf("content-type" to "text/plain;charset=UTF-8")
        )
        log("device-auth ${code}: HTTP ${response.status}")
        return if (response.status == 200) {
            // an unparsable body, or an accessToken that is missing or blank, gives null just as a
            // non-200 status does.
            runCatching { JSONObject(response.body).optString("accessToken") }
                .getOrNull()
                ?.takeIf { it.isNotBlank() }
        } else null
    }

    // uses the saved refresh token; null when none is saved for this code.
    suspend fun refreshDesktopToken(code: String): AccessTokenResult? {
        val prefs = getConnectPrefs()
        // a token saved for a different connect code is treated as if none were saved.
        val saved = prefs.getString(REFRESH_KEY, null)
            .takeIf { prefs.getString(REFRESH_FOR_KEY, null) == lanCodeHash(code) }
        val refreshToken = saved?.let {
            runCatching {
                // a failed decode or decrypt, for example a corrupted blob, also returns null, as
                // when no token is saved.
                val blob = Base64.decode(it, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.DECRYPT_MODE, SecretKeyStore.get(ServiceLocator.appContext()),
                    GCMParameterSpec(128, blob.copyOfRange(0, 12))
                )
                String(cipher.doFinal(blob, 12, blob.size - 12), Charsets.UTF_8)
            }.getOrNull()
        } ?: return null

        val body = listOf(
            "grant_type" to "refresh_token",
            "refresh_token" to refreshToken,
            "client_id" to CLIENT_ID,
        ).joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }

        val tokens = withContext(Dispatchers.IO) { AccessTokenRequest(body, DESKTOP_UA, false).run() }
        log("desktop refresh: ${fetchAccessToken(tokens.summary())}")
        return if (tokens.isSuccessful()) {
            // a refresh token in the reply replaces the saved one; when none comes back, the old
            // one stays.
            tokens.refreshToken?.let { storeRefreshToken(code, it) }
            AccessTokenResult(
                accessToken = tokens.accessToken!!,
                clientId = CLIENT_ID,
                shouldSpoofUserAgent = false,
                userAgent = DESKTOP_UA,
            )
        } else {
            // any 4xx drops the saved refresh token.
            if (tokens.status in 400 until 500) storeRefreshToken(code, null)
            // 5xx and other failures keep the saved token so a later call can try again.
            null
        }
    }

    // asks the engine for its token and client id; null for an anonymous session.
    suspend fun getSessionCredentials(): Pair<String, String>? {
        val node = AppServices.spotifyClient!!.requestManager
        val reply =
            node.invokeBridge("token.get")
                .jsonObject
        // the flag is compared as its string content, so only a value of exactly "true" marks the
        // session anonymous.
        if (reply["isAnonymous"]?.jsonPrimitive?.contentOrNull == "true") return null
        // a missing token or client id also gives null, so callers get either both values or
        // neither.
        val token = reply["accessToken"]?.jsonPrimitive?.contentOrNull ?: return null
        val clientId = reply["clientId"]?.jsonPrimitive?.contentOrNull ?: return null
        return token to clientId
    }
}
