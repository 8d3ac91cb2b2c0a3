package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

/** Where a desktop-login consent stands: waiting for the person, or ended with a code or without one. */
enum class ConsentState { WAITING, PAIRED, ENDED }

/** A pending consent page: the authorize url DesktopConsentActivity shows. */
class ConsentRequest(@JvmField val url: String)

/** The consent page to show; null when none is pending. */
@JvmField
val consentRequest = mutableStateOf<ConsentRequest?>(null)

/** The pairing events of the pending consent; the consent activity finishes when the state moves on. */
@JvmField
val consentEvents = MutableStateFlow(ConsentState.WAITING)
