/*
 * Routes one single-argument function object to one of many unrelated bodies, chosen by the kind
 * byte given at construction, each reading its own captured value and casting the argument to the
 * type that body needs. Most bodies hand the argument to captured state, update it or append
 * content, and then return Unit. Others return a computed value, such as a flag, a derived object
 * or the amount of scroll consumed. Kinds 19 and 23 share one drag algorithm over different state
 * types. Any kind other than 0 to 28 falls through to the look-applying branch.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.media3.common.PlaybackException
import app.galnezo.MainActivity
import app.galnezo.extensions.PlayAttempt
import app.galnezo.extensions.Setting
import com.music.spotui.data.entity.SongsModel
import kotlin.math.abs
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

// Shared body of several single-argument lambdas; kind selects which one runs on captured.
class DispatchLambda2(@JvmField val captured: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {

    /**
     * The owner argument is never stored, so only n is captured, with kind 5.
     */
    constructor(owner: p83, n: Float?) : this(n, 5)

    /**
     * Each branch casts captured and p1 unchecked, so a kind paired with the wrong types throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val resolver = captured as zw2
                val request = p1 as ps9
                // The request is rebuilt with its first field set to null and its other four
                // copied, so the resolver never sees the original first field.
                return resolver.a(ps9(null, request.b, request.c, request.d, request.e)).value
            }
            1 -> {
                val source = captured as l43
                val scope = p1 as vw1
                // The radii are applied only on API 33 and later; on older devices nothing is
                // drawn and Unit is still returned. For example, scope.c of 2 gives scales of 24
                // and 28 before each is multiplied by its source value.
                if (Build.VERSION.SDK_INT >= 33) {
                    val radiusX = source.g.h() * (scope.c * 12.0f)
                    val scaledY = scope.c * 14.0f
                    cm4.E(scope, radiusX, source.e.h() * scaledY, false)
                }
                return Unit
            }
            2 -> {
                val node = captured as u53
                val receiver = p1 as v28
                val value = node.v
                receiver.a(q53.b, value)
                return Unit
            }
            3 -> {
                val node = captured as t63
                val scope = p1 as dx1
                val canvas = scope.y0().w()
                val onDraw = node.p
                // The drawing callback is optional, so a null p draws nothing.
                if (onDraw != null) {
                    onDraw.invoke(canvas, scope.y0().o as r63)
                }
                return Unit
            }
            4 -> {
                val node = captured as e73
                val value = p1 as rw9
                // The value goes to g first and only then to the optional callback, so the
                // callback observes the node after g has run.
                node.g(value)
                node.i?.invoke(value)
                return Unit
            }
            5 -> {
                val limit = captured as Float?
                val m = p1 as m83
                // A null limit accepts everything, and the comparison is strict: with a limit of 2
                // and a value of 2 the result is false.
                return limit == null || m.c.h() < limit
            }
            6 -> {
                val target = captured as z93
                val text = p1 as String
                target.e.c(text)
                return Unit
            }
            7 -> {
                val group = captured as SettingsGroup
                val content = p1 as pp3
                @Suppress("UNCHECKED_CAST")
                for (setting in group.settings as List<Setting>) {
                    val itemContent = y9(group, setting, 29.toByte())
                    content.a.add(o01(1340492286, true, itemContent))
                }
                return Unit
            }
            8 -> return qs3.a.d(captured as n85, p1 as Long)
            9 -> {
                val target = captured as gv3
                val value = p1 as ay
                target.k.invoke(value)
                return Unit
            }
            10 -> {
                val view = captured as View
                // The previous flag is read before it is cleared, because reading it afterwards
                // would always give false; it is returned together with the view.
                val soundEffectsEnabled = view.isSoundEffectsEnabled
                view.isSoundEffectsEnabled = false
                return mw3(view, soundEffectsEnabled)
            }
            11 -> {
                (captured as zz1).b = ((p1 as ab4).a and 0xffffffffL).toInt()
                return Unit
            }
            12 -> {
                val index = captured as Int?
                val content = p1 as pp3
                val itemContent = k0(index, 27.toByte())
                content.a.add(o01(610226776, true, itemContent))
                return Unit
            }
            13 -> {
                val node = captured as g74
                val scope = p1 as gj0
                val width = (node.L.d() as fu1).c
                // The inset scales the captured width by the scope's factor: for example, 0.5
                // times 20 gives 10.
                val inset = scope.b() * width
                val outlinePath = mh.a()
                val shape = node.K
                yj4.B(
                    outlinePath,
                    (shape ?: t78.a((xb4.y(node, ff5.a) as df5).c, 5))
                        .a(scope.c.a(), scope.c.layoutDirection, scope)
                )
                val bandPath = mh.a()
                // The packed size in scope.c.a() is split, with the high 32 bits read as one float
                // and the low 32 bits as another. For a high half of 100f, a low half of 40f and
                // an inset of 10, ce7 receives 0, 30, 100 and 40.
                ih.b(
                    bandPath,
                    ce7(
                        0.0f, Float.fromBits((scope.c.a() and 0xffffffffL).toInt()) - inset,
                        Float.fromBits((scope.c.a() shr 32).toInt()),
                        Float.fromBits((0xffffffffL and scope.c.a()).toInt())
                    )
                )
                val clipPath = mh.a()
                // The band and the outline are combined into a third path, and the draw step is
                // built from that result.
                clipPath.f(bandPath, outlinePath, 1)
                return scope.d(kw2(clipPath, node, 17.toByte()))
            }
            14 -> {
                val client = captured as MusicClientInfo
                val builder = p1 as JsonObjectBuilder
                // The client name is fixed, while version, language and country are read from
                // their lambdas on each call, so later changes show up in the next request.
                builder.put("clientName", "WEB_REMIX")
                builder.put("clientVersion", client.clientVersion.invoke() as String)
                builder.put("hl", client.language.invoke() as String)
                builder.put("gl", client.country.invoke() as String)
                return Unit
            }
            15 -> {
                val owner = captured as w84
                val connection = p1 as x76
                val handle = connection.b
                // The handle is closed once and then nulled, so a repeated call does not close it
                // again.
                if (handle != null) {
                    handle.closeConnection()
                    connection.b = null
                }
                val list = owner.d
                val items = list.c
                val size = list.o
                var index = 0
                // A linear search by equality removes only the first matching entry; if there is
                // no match, the list is left unchanged.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if ((items[index] as p2a) == connection) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    list.k(index)
                }
                // The callback runs whenever the list ends up empty, even if nothing was removed
                // by this call.
                if (list.o == 0) {
                    owner.b.invoke()
                }
                return Unit
            }
            16 -> {
                val source = captured as yc4
                val scope = p1 as u63
                scope.M0((source.A.invoke() as Number).toFloat())
                scope.x((source.B.invoke() as Number).toFloat())
                return Unit
            }
            17 -> {
                val other = captured as rk4
                val coordinates = p1 as rk4
                val offset = try {
                    coordinates.X(other, 0L)
                } catch (e: Exception) {
                    // If X throws, the offset falls back to db6.f applied to both receivers' e(0L)
                    // results.
                    db6.f(other.e(0L), coordinates.e(0L))
                }
                return db6(offset)
            }
            18 -> return (captured as gn4).c(p1 as Int)
            19 -> {
                val state = captured as mn4
                // The argument is negated, and the result is negated again on return. When
                // movement is not allowed in that direction, 0 is consumed: for p1 = -3, delta is
                // 3, and if c() is false nothing is taken.
                var delta = -(p1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    if (!(abs(state.g) <= 0.5f)) {
                        l84.c("entered drag with non-zero pending scroll")
                    }
                    // Movement builds up in g until its magnitude passes 0.5, and only then is a
                    // step attempted.
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val pending = state.g
                        val steps = md1.P(pending)
                        var next: zm4? = null
                        val candidate = (state.e.value as zm4).h(steps, !state.b)
                        // A step is taken only if the candidate exists and, when a prefetch is
                        // present, the prefetch can also be shifted by the same number of steps.
                        if (candidate != null) {
                            val prefetch = state.c
                            if (prefetch != null) {
                                val shifted = prefetch.h(steps, true)
                                if (shifted != null) {
                                    state.c = shifted
                                    next = candidate
                                }
                            } else {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            state.g(next, state.b, true)
                            t7a.M(state.r)
                            // The amount reported is the movement used, meaning the pending amount
                            // minus whatever remains in g after the update.
                            state.i(pending - state.g, next)
                        } else {
                            state.j?.k()
                            state.i(pending - state.g, state.h())
                        }
                    }
                    // Any leftover beyond 0.5 is subtracted from the consumed delta and cleared,
                    // so unused scroll passes on rather than being kept for the next drag.
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            20 -> return n7(captured as to4, 9.toByte())
            21 -> return iy3(captured as fp4, 1.toByte())
            22 -> {
                val source = captured as dq4
                return source.n(p1 as Int, source.e)
            }
            23 -> {
                val state = captured as oq4
                var delta = -(p1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    if (!(abs(state.h) <= 0.5f)) {
                        l84.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    if (abs(state.h) > 0.5f) {
                        val pending = state.h
                        // Unlike kind 19, the step count here comes from rounding: a pending
                        // amount of 1.6 gives 2 and 0.6 gives 1.
                        val steps = Math.round(pending)
                        var next: fq4? = null
                        val candidate = (state.f.value as fq4).h(steps, !state.b)
                        if (candidate != null) {
                            val prefetch = state.c
                            if (prefetch != null) {
                                val shifted = prefetch.h(steps, true)
                                if (shifted != null) {
                                    state.c = shifted
                                    next = candidate
                                }
                            } else {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            state.g(next, state.b, true)
                            t7a.M(state.w)
                            state.i(pending - state.h, next)
                        } else {
                            state.l?.k()
                            state.i(pending - state.h, state.h())
                        }
                    }
                    if (!(abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            24 -> {
                val predicate = captured as lq7?
                return if (predicate != null) predicate.b(p1) else true
            }
            25 -> {
                val preferences = captured as SharedPreferences
                val book = p1 as String
                // apply() writes the value asynchronously, replacing any earlier value under
                // "book".
                preferences.edit().putString("book", book).apply()
                return Unit
            }
            26 -> {
                val model = captured as SongsModel
                val track = p1 as PlayerTrack
                // The match is lenient when either duration is unknown (0 or less); otherwise it
                // allows up to 3000 ms of difference. For example, 200000 and 202500 match, but
                // 200000 and 205000 do not.
                return model.durationMs <= 0 || track.durationMs <= 0L ||
                    abs(track.durationMs - model.durationMs) <= 3000L
            }
            27 -> {
                val error = captured as PlaybackException
                val attempt = p1 as PlayAttempt
                val errorCodeName = error.errorCodeName
                // The cause is preferred, then the message, then an empty string, so the error
                // text always starts with the code name followed by ": ".
                val cause: Any = error.cause ?: (error.message ?: "")
                return attempt.copy(error = "$errorCodeName: $cause")
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = captured as Array<rk4?>
                // Writing into slot 0 lets the caller read the coordinates after the callback has
                // run.
                holder[0] = p1 as rk4
                return Unit
            }
            else -> {
                val context: Context = captured as MainActivity
                val look = p1 as Look
                LookSettings.applyLook(context, look)
                // The look is applied first, then the offered flag is persisted and published to
                // observers.
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("look_offered", true).apply()
                LookSettings.offered.value = true
                return Unit
            }
        }
    }
}
