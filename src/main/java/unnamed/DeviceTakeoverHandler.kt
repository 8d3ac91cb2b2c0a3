/*
 * Waits up to 1.5 s for a resume call on owner.a, then rechecks owner state and looks for a
 * running smartphone entry whose d() matches the blocked name. When such an entry is found, the
 * pulled item goes back through owner.z, unless the phone serves another item or three pulls
 * already happened within 60 s. Both of those refusals fall through to the final block, which
 * stops the local player through owner.b.q0() when pulled.b() is false. The timestamp deque
 * owner.V is shared across calls and works as a sliding window.
 */
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

class DeviceTakeoverHandler(
    private val gen: Int,
    private val owner: PlaybackController4,
) {

    suspend fun onTakeover() {
        // The result of the resume call is ignored. This step only bounds how long the checks
        // below wait.
        withTimeoutOrNull(1_500L) {
            DelayedResumeCall(owner).run()
        }
        // A q() value of null does not stop the method; only an explicit false does.
        if (gen != owner.k ||
            !owner.l ||
            owner.a.q().value == false
        ) {
            return
        }
        val stealer = run {
            val running = owner.a.b().value
            // The blocked name comes from a nonblank N(), or else from the first running entry
            // with c() true. With neither, stealer becomes null.
            val blocked = owner.a.N()?.takeIf { it.isNotBlank() }
                ?: (running.firstOrNull { it.c() } ?: return@run null).d()
            running.firstOrNull {
                it.a() && !it.c() &&
                    it.e()
                        .equals("smartphone", ignoreCase = true) &&
                    it.d() == blocked
            }
        }
        stealer?.let { stealer ->
            owner.V.let { times ->
                val pulled = owner.m
                    ?: return@let
                val current = owner.a.c().value
                val serving = current?.d()
                    ?.k()
                // If nothing is being served, or the served id equals pulled.c(), the pull-back
                // goes ahead.
                if (serving != null && serving != pulled.c()) {
                    owner.t(
                        "this phone's Spotify app plays " +
                            "${serving}, not ${pulled.c()}: picked " +
                            "there, it keeps playback",
                    )
                    return@let
                }
                val now = owner.d()
                    .toLong()
                // This drops timestamps more than 60 000 ms old. Example: times [0, 30000], now
                // 75000 removes 0 and keeps 30000, so the size is 1 and the pull is allowed.
                while (times.isNotEmpty() &&
                    now - times.first() > 60_000L
                ) {
                    times.removeFirst()
                }
                if (times.size >= 3) {
                    owner.t(
                        "this phone's Spotify app took playback " +
                            "again (${times.size} times in 60 s): " +
                            "left to it",
                    )
                    return@let
                }
                // Only pulls that go ahead are recorded, so refused attempts never count toward
                // the limit of three.
                times.addLast(now)
                owner.F = now + 10_000L
                owner.J = true
                val playing = current != null &&
                    !current.n() &&
                    !current.m()
                // This returns without calling z or b0, although the timestamp, F and J were
                // already set.
                if (pulled.b() && !playing) {
                    owner.t(
                        "this phone's Spotify app " +
                            "(${stealer.d()}) took ${pulled.c()}, " +
                            "paused: pulled back at the local " +
                            "player's resume",
                    )
                    return
                }
                owner.t(
                    "this phone's Spotify app " +
                        "(${stealer.d()}) took ${pulled.c()}: " +
                        "pulled back to the page, the song goes " +
                        "on here",
                )
                val r = owner.b.i()
                // A missing r falls back to position 0L and an empty string.
                owner.z(
                    pulled.c(),
                    r?.j() ?: 0L,
                    r?.d().orEmpty(),
                )
                if (pulled.b()) {
                    owner.b.b0()
                }
                return
            }
        }
        // This is reached when no stealer was found, or after either refusal above. It is skipped
        // when owner.m is null.
        owner.m?.let { pulled ->
            if (!pulled.b()) {
                val name = stealer?.d()
                    ?: owner.a.b().value
                        .firstOrNull { it.a() && !it.c() }
                        ?.d()
                    ?: "another device"
                owner.t("$name took playback: the local player stops")
                owner.I = true
                owner.b
                    .q0()
            }
        }
    }

    /**
     * Calls owner.a.u() and returns any thrown exception as a failed Result instead of letting it
     * propagate.
     */
    class DelayedResumeCall(
        private val owner: PlaybackController4,
    ) {
        suspend fun run(): Result<Unit> = runCatching {
            owner.a.u()
        }
    }
}
