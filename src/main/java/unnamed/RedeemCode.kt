package unnamed

import android.content.Context
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** What the app's backend answers to an activation code; ActivationStatusUpdater shows one message each. */
sealed interface RedeemResult

/** The backend took the code. */
class ResultSuccess : RedeemResult

object InvalidCode : RedeemResult

/** The code has been used as often as it may be. */
object CodeExhausted : RedeemResult

object CodeExpired : RedeemResult

/** No signed-in account to redeem the code for. */
object SignInRequired : RedeemResult

/** No answer, or one that is none of the above. */
class NetworkError(@JvmField val cause: Throwable?) : RedeemResult

/**
 * Redeems [code] for the signed-in user (PlayerConfigCache, the id BadgeManager asks badges for) at
 * the app's backend, BadgeManager's base URL: POST /api/v1/activation/redeem with
 * {"userId","code"} as JSON (BadgeManager.jsonMediaType), answered with {"status": "activated",
 * "invalid", "exhausted", "expired" or "sign_in_required"}. Blocking; callers run it on the IO
 * dispatcher. The backend alone decides; nothing is granted here.
 */
fun redeemCode(code: String, context: Context): RedeemResult {
    val userId = PlayerConfigCache.getCurrentValue()
    if (userId.isNullOrBlank()) return SignInRequired
    val baseUrl = BadgeManager.getApiBaseUrl()
    if (baseUrl.isBlank()) return NetworkError(null)
    val json = JSONObject().put("userId", userId).put("code", code.trim()).toString()
    val request = Request.Builder()
        .url("$baseUrl/api/v1/activation/redeem")
        .post(json.toRequestBody(BadgeManager.jsonMediaType))
        .build()
    return try {
        BadgeManager.httpClient.value.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val status = runCatching { JSONObject(body).optString("status") }.getOrDefault("")
            when (status) {
                "activated" -> if (response.isSuccessful) ResultSuccess() else NetworkError(null)
                "invalid" -> InvalidCode
                "exhausted" -> CodeExhausted
                "expired" -> CodeExpired
                "sign_in_required" -> SignInRequired
                else -> NetworkError(null)
            }
        }
    } catch (e: Exception) {
        NetworkError(e)
    }
}
