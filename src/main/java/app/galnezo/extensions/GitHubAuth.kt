package app.galnezo.extensions

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import unnamed.AppServices
import unnamed.ServiceLocator

/**
 * GitHub sign-in for the extension sources (GitHub's device flow): a code to enter on the device
 * page, then a token that the store's GitHub requests carry (higher rate limits).
 */
object GitHubAuth {
    /** The app's GitHub OAuth client (placeholder, like the app's other GitHub names). */
    private const val CLIENT_ID = "example-client-id"

    /** What the person enters ([userCode]) and where ([verificationUri]). */
    data class DeviceCode(
        val deviceCode: String,
        val userCode: String,
        val verificationUri: String,
        val expiresIn: Int,
        val interval: Int,
    )

    /** "token" in the name keeps it out of the setup a pass sends (AppStateExporter's sensitive names). */
    private fun prefs() = ServiceLocator.context().getSharedPreferences("github_token", Context.MODE_PRIVATE)

    /** The token from the last sign-in, or null. */
    @JvmStatic
    fun token(): String? = prefs().getString("token", null)

    @JvmStatic
    fun signOut() {
        prefs().edit().remove("token").apply()
    }

    private fun post(url: String, form: Map<String, String>): JSONObject {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(url).header("Accept", "application/json").post(body).build()
        AppServices.httpClient().newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) throw ExtensionException("GitHub sign-in: HTTP ${resp.code}")
            return JSONObject(resp.body!!.string())
        }
    }

    /** Asks GitHub for a device code. */
    suspend fun requestCode(): DeviceCode = withContext(Dispatchers.IO) {
        val o = post("https://github.com/login/device/code", mapOf("client_id" to CLIENT_ID, "scope" to "read:user"))
        DeviceCode(o.getString("device_code"), o.getString("user_code"), o.getString("verification_uri"),
            o.optInt("expires_in", 900), o.optInt("interval", 5))
    }

    /** Polls until the person entered [code] (then stores and returns the token), or it expired. */
    suspend fun awaitToken(code: DeviceCode): String {
        var interval = code.interval.coerceAtLeast(1)
        val until = System.currentTimeMillis() + code.expiresIn * 1000L
        while (System.currentTimeMillis() < until) {
            delay(interval * 1000L)
            val o = withContext(Dispatchers.IO) {
                post("https://github.com/login/oauth/access_token", mapOf("client_id" to CLIENT_ID,
                    "device_code" to code.deviceCode, "grant_type" to "urn:ietf:params:oauth:grant-type:device_code"))
            }
            val token = o.optString("access_token")
            if (token.isNotEmpty()) {
                prefs().edit().putString("token", token).apply()
                return token
            }
            when (o.optString("error")) {
                "authorization_pending" -> {}
                "slow_down" -> interval += 5
                else -> throw ExtensionException("GitHub sign-in: " + o.optString("error"))
            }
        }
        throw ExtensionException("GitHub sign-in: the code expired")
    }
}
