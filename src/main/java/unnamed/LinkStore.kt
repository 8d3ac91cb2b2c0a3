package unnamed

import androidx.compose.runtime.mutableStateOf

/** The current link the root keeps in sync with the app language (LinkSyncEffect). */
object LinkStore {
    @JvmField
    val state = mutableStateOf(LinkState(""))
}
