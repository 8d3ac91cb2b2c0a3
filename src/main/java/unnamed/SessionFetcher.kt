/*
 * Animates session.J toward the target from colors.c, which uses session.C and session.G. colors
 * comes from session.I or a qg8.E fallback, and session.C also chooses the animation spec.
 */
package unnamed

class SessionFetcher(
    private val session: g74,
) {
    /** Animates session.J, when set, toward the value for the current state. */
    suspend fun animate() {
        val animatable = session.J ?: return
        val colors = session.I ?: qg8.E(
            (xb4.y(session, ff5.a) as df5).a,
            xb4.y(session, eh9.a) as dh9,
        )
        val target = colors.c(session.C, false, session.G)
        val spec = if (session.C) {
            ji4.i((xb4.y(session, ff5.a) as df5).d, 4)
        } else {
            hw9.a0()
        }
        animatable.animateTo(rw0(target), spec)
    }
}
