package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Resumes the stored session: signs in again from the stored cookies. */
class SpotifyResumeJob(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On the session's own thread, as every login: a sign-in on the page meanwhile is not undone by it.
        SpotifyIntegration.session.let { it.handler.post(it::login) }
    }
}
