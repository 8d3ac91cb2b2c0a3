/*
 * Acts as a single-argument function whose kind byte picks one of many small mappings: type checks
 * that return Unit or true, predicates over tracks and audio settings, label and sort-key builders
 * for extensions, factories that hand off to extension classes, and cleanup of a WebView or status
 * flags. Every branch casts its argument first, so a mismatched input throws ClassCastException.
 */
package unnamed

import android.webkit.WebView
import app.galnezo.extensions.Action
import app.galnezo.extensions.Area
import app.galnezo.extensions.Change
import app.galnezo.extensions.Clash
import app.galnezo.extensions.ExtensionMediaHttp
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.ExtensionRuntime
import app.galnezo.extensions.Hook
import app.galnezo.extensions.PlayAttempt
import app.galnezo.extensions.Surface
import com.music.spotui.data.entity.SongsModel

class ActionMapper(private val kind: Byte): HeaderModel {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                // Kinds 0 and 2 return Unit, and kinds 1, 26 and 27 return true for any argument
                // of the right type.
                p1 as NavigationResult
                Unit
            }
            1 -> {
                p1 as PlaybackEntry
                true
            }
            2 -> {
                p1 as LibraryRequest
                Unit
            }
            3 -> {
                p1 as AudioEffect
                p1 == AudioEffects.selected()
            }
            4 -> {
                p1 as Float
                // The float is compared exactly with the current level, so 0.5f matches only a
                // level of 0.5.
                p1.toFloat() == AudioEffects.level().toFloat()
            }
            5 -> {
                p1 as PlayAttempt
                // The copy keeps every other field of the attempt and replaces only its reason.
                p1.copy(
                    reason = "asked the extensions again: its address was refused (expired or gone)"
                )
            }
            6 -> {
                p1 as SongsModel;
                // True only for a non-blank id that is playable and not in the offline cache; an
                // id of spaces gives false.
                !p1.spotifyTrackId.isBlank() && p1.playable && !OfflineCache.contains(p1.spotifyTrackId)
            }
            7 -> {
                p1 as SongsModel
                val qc = TrackCacheStore.streamCache[p1.spotifyTrackId]
                // True when the stream cache has no entry for the track, or the entry it has is
                // not valid.
                !(qc != null && qc.isValid())
            }
            8 -> {
                p1 as LayoutContext
                // The layout context is ignored, and the same fixed offset is returned on every
                // call.
                OffsetValue(429496729600000L)
            }
            9 -> {
                p1 as WebView
                // Loading is stopped before destroy, and the view can't be used after this call.
                p1.stopLoading()
                p1.destroy()
                Unit
            }
            10 -> {
                p1 as String
                (AppState.catalog.entries.value as ExtensionsState).find(p1)?.let { info -> info.name ?: null } ?: p1
            }
            11 -> {
                p1 as ExtensionInfo
                p1.id
            }
            12 -> ExtensionMediaHttp.of(p1 as String)
            13 -> ExtensionPackage.Companion.fromByte(p1 as Byte)
            14 -> {
                p1 as Throwable
                p1.cause
            }
            15 -> {
                p1 as Throwable
                // An IllegalStateException with message "boom" gives
                // "java.lang.IllegalStateException: boom".
                HashUtils.join(p1.javaClass.getName(), ": ", p1.message)
            }
            16 -> {
                p1 as StatusFlags
                p1.consumed = true
                p1.done = true
                Unit
            }
            17 -> ExtensionRuntime.forArgs(p1 as Array<Any?>)
            18 -> ExtensionRuntime.forHook(p1 as Hook)
            19 -> ExtensionRuntime.forAction(p1 as Action)
            20 -> ExtensionRuntime.forSurface(p1 as Surface)
            21 -> ExtensionRuntime.Companion.fromByte(p1 as Byte)
            22 -> {
                p1 as Change
                // The change's kind name is lowercased, so kind REMOVE with key "a" gives "remove
                // a".
                HashUtils.join(p1.kind.name.lowercase(), " ", p1.key)
            }
            23 -> {
                p1 as ExtensionInfo
                p1.id
            }
            24 -> {
                p1 as ExtensionInfo
                // An id missing from running gives "id not running". A running but inactive id
                // returns early with "id skipped (inactive: …)", using the last detail or "no
                // detail". Anything else gives "id not the active one".
                val runningLabel = if (AppState.running[p1.id] == null) " not running" else if (AppState.statusBook.inactive(p1.id)) return "${p1.id} skipped (inactive: ${AppState.statusBook.last(p1.id)?.detail ?: "no detail"})" else " not the active one"
                p1.id + runningLabel
            }
            25 -> {
                p1 as String
                // Matches by id against the playback area's list, which is empty when that area is
                // missing, so an id at position 2 gets key 2.
                val index = ((AppState.byArea() as Map<*, *>)[Area.PLAYBACK] as List<*>?).orEmpty().indexOfFirst { info -> StringUtils3.areEqual((info as ExtensionInfo).id, p1) }
                // an unknown id sorts last
                if (index < 0) Int.MAX_VALUE else index
            }
            26 -> {
                p1 as Clash
                true
            }
            27 -> {
                p1 as Clash
                true
            }
            28 -> {
                p1 as ExtensionInfo
                p1.id
            }
            else -> {
                // Same name lookup as kind 10, but over the installed extensions; it handles kind
                // 29 and above.
                p1 as String
                (AppState.installed.value as ExtensionsState).find(p1)?.let { info -> info.name ?: null } ?: p1
            }
        }
    }
}
