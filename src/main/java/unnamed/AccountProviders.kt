package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.revera.R

/** The account choices of the setup account step, as PlayerChannel values plus "none". */
object AccountProviders {
    @JvmStatic
    fun all(): List<String> = listOf("spotify", "ytmusic", "none")

    /** The provider's name as shown on its card. */
    @JvmStatic
    @Composable
    fun label(provider: String): String = when (provider) {
        "spotify" -> stringResource(R.string.setup_account_provider_spotify)
        "ytmusic" -> stringResource(R.string.setup_account_provider_ytmusic)
        else -> stringResource(R.string.setup_account_provider_none)
    }
}
