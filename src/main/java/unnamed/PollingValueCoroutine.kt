/*
 * Checks the access status for the context once a second and writes each result into the
 * receiver's value, looping until cancelled.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.delay

private class PollingValueCoroutine (private val context: Context):suspend a47<Any?>.()->Unit{
    override suspend fun invoke(p1: a47<Any?>) {
        while(true){
            val access = AccessStatus.check(context)
            p1.value = access
            delay(1000L)
        }
    }
}
