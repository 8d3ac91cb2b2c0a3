/*
 * Routes each value from a collected flow to one app action, chosen by the kind byte fixed at
 * construction. The companion keeps one shared instance per kind, and ACTION_n has kind n. Each
 * branch first casts the value to the type its kind expects, so an instance attached to the wrong
 * flow throws ClassCastException on its first emission. The effects go to PlayerHub state,
 * AppState counters, handler posts and long toasts that use the context from ServiceLocator.
 */
package unnamed

import android.os.SystemClock
import android.widget.Toast
import app.revera.R
import kotlinx.coroutines.flow.FlowCollector

class ActionDispatcher4(val kind: Byte) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind.toInt()) {
            0 -> {
                // A value of 0 resets the hub, 2 stops it with reason "user", and any other number
                // does nothing.
                val intValue = (value as Number).toInt()
                if (intValue != 0) {
                    if (intValue == 2) {
                        PlayerHub.stopFor("user")
                    }
                } else {
                    PlayerHub.reset()
                }
            }
            1 -> {
                // Only an empty set counts: a counter at 4 is stored as 5, while a non-empty set
                // leaves it alone.
                if ((value as Set<*>).isEmpty()) {
                    val counter = AppState.emptyCounter
                    val next = (counter.value as Number).toLong() + 1L
                    counter.store(null, next)
                }
            }
            2 -> {
                value as ConfigEvent
                Refresher.refresh()
            }
            3 -> {
                // Kinds 3 and 4 only check the type and then do nothing more.
                value as StatusEvent
            }
            4 -> {
                value as StatusEvent
            }
            5 -> {
                val booleanValue = value as Boolean
                val bridge = Services.bridge()
                // The work is posted to the bridge's handler, so it runs on that handler's thread
                // and not inside this collector's coroutine.
                bridge.handler.post(BridgeTask(bridge, booleanValue, 0.toByte()))
            }
            6 -> {
                value as ConfigEvent
                Refresher.refresh()
            }
            7 -> {
                val booleanValue = value as Boolean
                val state = ConnectState.remotePlayback
                // Remote playback is stored only when the flag is on and local playback is off;
                // with both on it stores false, but the log still records "on".
                val remote = booleanValue && !LocalPlayback.isOn()
                state.store(null, remote)
                StatusLog.record(if (booleanValue) "on (the music plays on a Spotify Connect device sent from the app)" else "off")
            }
            8 -> {
                value as Unit
                // The drmMissing setting picks which of the two refusal messages is shown.
                val message = if (Services.player().settings.drmMissing.value as Boolean) R.string.drm_missing
                else R.string.play_refused
                Toast.makeText(ServiceLocator.context(), message, Toast.LENGTH_LONG).show()
            }
            9 -> {
                value as Unit
                Toast.makeText(ServiceLocator.context(), R.string.play_refused_all, Toast.LENGTH_LONG).show()
            }
            10 -> {
                value as Unit
                Toast.makeText(ServiceLocator.context(), R.string.songs_skipped_by_spotify, Toast.LENGTH_LONG).show()
            }
            11 -> {
                value as Unit
                val version = DrmInfo.version.value as String?
                val regex = Regex("^(\\d+)\\.(\\d+)")
                val string: String
                if (version != null) {
                    val match = regex.find(version)
                    if (match != null) {
                        val major = Integer.parseInt(match.groupValues[1])
                        // versions below 16.1 get the message about an old Widevine
                        string = if (major < 16 || major == 16 && Integer.parseInt(match.groupValues[2]) < 1) {
                            // For "15.2@abc", major 15 selects this message, which shows "15.2". A
                            // version with no leading digits fails the match and falls back to the
                            // general refusal text.
                            ServiceLocator.context().getString(R.string.licences_refused_old_widevine, version.substringBefore('@'))
                        } else {
                            ServiceLocator.context().getString(R.string.licences_refused_by_spotify)
                        }
                    } else {
                        string = ServiceLocator.context().getString(R.string.licences_refused_by_spotify)
                    }
                } else {
                    string = ServiceLocator.context().getString(R.string.licences_refused_by_spotify)
                }
                Toast.makeText(ServiceLocator.context(), string, Toast.LENGTH_LONG).show()
            }
            12 -> {
                // The value is read as an elapsedRealtime deadline: a deadline of 5000 at time
                // 4000 posts the task, and a deadline already passed posts nothing.
                if ((value as Number).toLong() > SystemClock.elapsedRealtime()) {
                    PlayerHub.handler.post(PlayerTask(29.toByte()))
                }
            }
            13 -> {
                val track = value as MediaTrack
                // Tracks and events that arrive before the hub is ready are dropped, not queued.
                if (PlayerHub.isReady()) {
                    PlayerHub.onTrack(track)
                }
            }
            14 -> {
                value as HubSignal
                PlayerHub.events.send(Unit)
            }
            15 -> {
                val event = value as PlayerEvent
                if (PlayerHub.isReady()) {
                    PlayerHub.onEvent(event)
                }
            }
            16 -> {
                val booleanValue = value as Boolean
                // Only a real change is handled: the previous value and the time of the change are
                // saved before enabled flips.
                if (booleanValue != PlayerHub.enabled) {
                    PlayerHub.savedValue = PlayerHub.currentValue()
                    PlayerHub.changedAt = SystemClock.elapsedRealtime()
                    PlayerHub.enabled = booleanValue
                    // Visibility is left alone while the mode is locked, while a pending item
                    // exists, or when no track is current.
                    if (!(ModeFlags.locked.value as Boolean) && PlayerHub.pending == null) {
                        val track = (Services.playerModule().engine() as PlaybackEngine).currentTrack.value as MediaTrack?
                        if (track != null) {
                            // Showing is false only when the track is not always shown, the hub is
                            // disabled, and either optional showing is off or the track's own flag
                            // is off. For example, disabled with allowOptional false gives false,
                            // and enabled always gives true.
                            PlayerHub.showing.value = if (!track.alwaysShown() && !PlayerHub.enabled && (!PlayerHub.allowOptional || !track.shownWhenEnabled())) false else true
                            val session = PlayerHub.session
                            // The session's active flag goes to update, or false when there is no
                            // session; the overlay then follows the hub's own isShowing answer.
                            PlayerHub.update(null, if (session != null) session.active.value as Boolean else false)
                            val showing = PlayerHub.isShowing()
                            OverlayController.apply(PlayerHub.key, showing)
                        }
                    }
                }
            }
            17 -> {
                value as Unit
                PlayerHub.setRunning(false)
            }
            else -> {
                // Kind 18 and any other unknown kind land here; the value is cast but not read,
                // and the start happens only when the selected source equals the fixed id.
                value as Boolean
                if (StringUtils3.areEqual(SourcePrefs.selected(), "ytmusic")) {
                    YtMusic.start()
                }
            }
        }
    }

    companion object {
        val ACTION_0: ActionDispatcher4 = ActionDispatcher4(0)
        val ACTION_1: ActionDispatcher4 = ActionDispatcher4(1)
        val ACTION_2: ActionDispatcher4 = ActionDispatcher4(2)
        val ACTION_3: ActionDispatcher4 = ActionDispatcher4(3)
        val ACTION_4: ActionDispatcher4 = ActionDispatcher4(4)
        val ACTION_5: ActionDispatcher4 = ActionDispatcher4(5)
        val ACTION_6: ActionDispatcher4 = ActionDispatcher4(6)
        val ACTION_7: ActionDispatcher4 = ActionDispatcher4(7)
        val ACTION_8: ActionDispatcher4 = ActionDispatcher4(8)
        val ACTION_9: ActionDispatcher4 = ActionDispatcher4(9)
        val ACTION_10: ActionDispatcher4 = ActionDispatcher4(10)
        val ACTION_11: ActionDispatcher4 = ActionDispatcher4(11)
        val ACTION_12: ActionDispatcher4 = ActionDispatcher4(12)
        val ACTION_13: ActionDispatcher4 = ActionDispatcher4(13)
        val ACTION_14: ActionDispatcher4 = ActionDispatcher4(14)
        val ACTION_15: ActionDispatcher4 = ActionDispatcher4(15)
        val ACTION_16: ActionDispatcher4 = ActionDispatcher4(16)
        val ACTION_17: ActionDispatcher4 = ActionDispatcher4(17)
        val ACTION_18: ActionDispatcher4 = ActionDispatcher4(18)
    }
}
