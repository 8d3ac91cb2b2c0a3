/*
 * Runs an endless polling loop that watches the web player and its sign-in state, reloads a player
 * that stays unready, fetches account attributes once signed in, and logs status changes. Each
 * pass sleeps first, then reads the shared player and web session through AppServices. The reload
 * backoff, the last logged status and whether a signed-out state was seen are locals of one invoke
 * call. The premium state and the last fetch time are shared through PremiumState and AppServices.
 * markMatchingTracks applies a fetched premium flag to the account state.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Returns the state unchanged when the flag is null; otherwise sets premium on each playable track
 * whose id equals productId and leaves every other track as it is.
 */
fun markMatchingTracks(
    productId: String,
    isPremium: Boolean?,
    detail: AccountState,
): AccountState {
    if (isPremium == null) return detail
    return detail.copy(
        tracks = detail.tracks.map { track ->
            if (track.id == productId && track.isPlayable) track.copy(premium = isPremium) else track
        },
    )
}

// Content of a primitive entry of the given object, or null when it is missing or not a primitive.
private fun attributeText(obj: JsonObject?, key: String): String? =
    (obj?.get(key) as? JsonPrimitive)?.content

class AccountStatusMonitor {
    suspend operator fun invoke(scope: CoroutineScope) {
        var lastStatus = ""
        // Wait before reloading an unready player: starts at 60 s, doubles after each reload up to
        // 600 s, and goes back to 60 s once the player reports ready.
        var retryTimeout = 60_000L
        // Elapsed-realtime start of the current unready stretch, or 0 when none is being timed.
        var notReadySince = 0L
        // Set once a login page or an anonymous session has been seen, and decides what
        // signed_in_since records.
        var sawSignedOut = false

        while (true) {
            val idle = if (AppServices.player().ready.value) {
                val playback = AppServices.player().playback.state.value
                // No playback state counts as idle, just like a paused one.
                playback == null || playback.isPaused()
            } else {
                false
            }
            // A ready, idle player is checked every 60 s; otherwise every 10 s.
            delay(if (idle) 60_000L else 10_000L)

            val now = SystemClock.elapsedRealtime()
            // Counts as waiting only when the page has loaded at the expected player address and
            // no login page or busy session explains the delay.
            val waitingForPlayer = !AppServices.player().ready.value &&
                !AppServices.webSession().loginPageShown.value &&
                !AppServices.webSession().isBusy() &&
                AppServices.webSession().pageLoaded.value &&
                AppServices.webSession().url.value.startsWith("https://open.spotify.com/")
            // Reload the web player when it stays not ready for too long, doubling the wait up to 10 minutes.
            if (!waitingForPlayer) {
                // Only a ready player resets the backoff, so a login page or a busy session keeps
                // the grown timeout.
                if (AppServices.player().ready.value) {
                    retryTimeout = 60_000L
                }
                notReadySince = 0L
            } else if (notReadySince == 0L) {
                notReadySince = now
            } else {
                val waited = now - notReadySince
                if (waited >= retryTimeout) {
                    Log2.write("player not ready for " + waited / 1000L + " s: loading it again")
                    // For example, 60 s grows to 120, 240 and 480, and the next doubling is capped
                    // at 600 s.
                    retryTimeout *= 2L
                    if (retryTimeout > 600_000L) {
                        retryTimeout = 600_000L
                    }
                    val webSession = AppServices.webSession()
                    webSession.handler.post { webSession.reload() }
                    // Restarts timing, so the next reload waits the full, larger timeout.
                    notReadySince = 0L
                }
            }

            val session = AppServices.player().session.info
            // A non-anonymous session with a known premium state is accepted without asking;
            // otherwise isSignedIn is queried, and any exception counts as signed out.
            val knownSignedIn = (if (session != null) !session.anonymous else null) == true &&
                PremiumState.flow.value != null
            val signedIn = if (AppServices.player().ready.value && !AppServices.webSession().loginPageShown.value) {
                if (knownSignedIn) {
                    true
                } else {
                    runCatching { AppServices.isSignedIn() }.getOrDefault(false)
                }
            } else {
                false
            }

            if (signedIn) {
                val webSession = AppServices.webSession()
                // Written only while unset: the wall-clock time if a signed-out state was seen
                // earlier in this loop, else -1 for a user who was already signed in.
                if (webSession.prefs().getLong("signed_in_since", 0L) == 0L) {
                    webSession.prefs().edit()
                        .putLong("signed_in_since", if (sawSignedOut) System.currentTimeMillis() else -1L)
                        .apply()
                }
                val elapsed = SystemClock.elapsedRealtime()
                // Fetch the account attributes at most once a minute while the premium state is unknown.
                if (PremiumState.flow.value == null &&
                    (AppServices.lastAccountFetchAt == 0L || elapsed - AppServices.lastAccountFetchAt >= 60_000L)
                ) {
                    // Stamped before the request, so a failed fetch is retried no sooner than a
                    // minute later.
                    AppServices.lastAccountFetchAt = elapsed
                    // Captured first, so the premium state is set only if the same account is
                    // still current after the request.
                    val accountId = AppServices.webSession().currentAccountId
                    // Any failure, including a response not shaped as data.me.account, is
                    // swallowed here.
                    runCatching {
                        val api = AppServices.player().api
                        val response = api.client.operations.request("accountAttributes", JsonObject(LinkedHashMap()))
                        val account =
                            (((response as JsonObject)["data"] as JsonObject)["me"] as JsonObject)["account"] as JsonObject
                        val attributes = account["attributes"] as? JsonObject
                        val premium = PremiumState.fromJson(response)
                        AppServices.webSession().accounts.update { markMatchingTracks(accountId, premium, it) }
                        if (AppServices.webSession().currentAccountId == accountId) {
                            PremiumState.writer.set(premium)
                        }
                        Log2.write(
                            "account: product=" + attributeText(account, "product") +
                                " country=" + attributeText(account, "country") +
                                " catalogue=" + attributeText(attributes, "catalogue") +
                                " onDemand=" + attributeText(attributes, "onDemand") +
                                " ads=" + attributeText(attributes, "ads"),
                        )
                        Log2.report(
                            "account",
                            "product=" + attributeText(account, "product") +
                                " country=" + attributeText(account, "country") +
                                " catalogue=" + attributeText(attributes, "catalogue") +
                                " onDemand=" + attributeText(attributes, "onDemand") +
                                " ads=" + attributeText(attributes, "ads"),
                        )
                    }
                }
            }

            val playback = AppServices.player().playback.state.value
            val observedKind = if (AppServices.webSession().loginPageShown.value) {
                "login-page"
            } else {
                val info = AppServices.player().session.info
                val signedInNow = if (info != null) !info.anonymous else null
                when (signedInNow) {
                    true -> "signed-in"
                    false -> "anonymous"
                    null -> "unknown"
                }
            }
            // Clearing the premium state makes the next signed-in pass fetch the attributes again.
            if (observedKind == "login-page" || observedKind == "anonymous") {
                PremiumState.writer.set(null)
                sawSignedOut = true
            }
            val ready = AppServices.player().ready.value
            val track = playback?.currentTrack()?.name()
            val paused = playback?.isPaused()
            val buffering = playback?.isBuffering()
            val url = AppServices.webSession().url.value.take(60)
            val status = "status ready=" + ready + " session=" + observedKind + " track=" + track +
                " paused=" + paused + " buffering=" + buffering + " url=" + url
            // Logging only on change means a steady state writes a single line.
            if (status != lastStatus) {
                Log2.write(status)
                lastStatus = status
            }
        }
    }
}
