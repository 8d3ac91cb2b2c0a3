/*
 * Redeems the code held in a Compose state off the main thread, then turns the outcome into status
 * text and an error flag for the UI, clearing the code field only on success.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationStatusUpdater(
    private val context: Context,
    private val msgActivated: String,
    private val msgInvalid: String,
    private val msgExhausted: String,
    private val msgExpired: String,
    private val msgSignIn: String,
    private val msgNetwork: String,
    private val code: androidx.compose.runtime.MutableState<String>,
    private val statusError: androidx.compose.runtime.MutableState<Boolean>,
    private val statusText: androidx.compose.runtime.MutableState<String>,
    private val busy: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The code is read before switching threads, so edits to the field during the request
        // don't change which code is redeemed.
        val targetCode = code.value
        val result = withContext(Dispatchers.IO) {
            redeemCode(targetCode, context)
        }
        when (result) {
            is ResultSuccess -> {
                // Only success clears the input; each failure case keeps the code so it can be
                // corrected and retried.
                code.value = ""
                statusError.value = false
                statusText.value = msgActivated
            }
            InvalidCode -> {
                statusError.value = true
                statusText.value = msgInvalid
            }
            CodeExhausted -> {
                statusError.value = true
                statusText.value = msgExhausted
            }
            CodeExpired -> {
                statusError.value = true
                statusText.value = msgExpired
            }
            SignInRequired -> {
                statusError.value = true
                statusText.value = msgSignIn
            }
            is NetworkError -> {
                statusError.value = true
                statusText.value = msgNetwork
            }
        }
        // busy is cleared after the outcome is handled; if redeemCode throws, this line is not
        // reached and busy stays true.
        busy.value = false
    }
}
