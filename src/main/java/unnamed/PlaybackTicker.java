/*
 * Runs one of several main-thread polling jobs, picked by the mode byte; each job loops by posting
 * this same Runnable back to a Handler with a delay. Mode 2 drives track transitions: a sin/cos
 * preview fade, a simple crossfade that starts a second player near a track's end, and the automix
 * state machine that plans, pre-rolls, mixes and then restores a session. Mode 3 stops playback
 * once a sleep-timer track is left or nearly finished. Any other value above 3 periodically saves
 * the playback position to SharedPreferences. All state is read from and written to static fields
 * of PlaybackController and ConfigFlow, which the rest of the app also reads and writes; mode 1
 * initializes InputInspector inside a trace section.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * A single Runnable type serves every job, and run() switches on mode. Each job reposts `this`, so
 * Handler.removeCallbacks(this) cancels only the pending posts of that same instance, not those of
 * other PlaybackTicker objects.
 */
public final class PlaybackTicker implements Runnable {

    /**
     * Shared instance with mode 0; its run() does nothing beyond reading a static field, so
     * posting it has no effect on playback.
     */
    public static final PlaybackTicker DEFAULT = new PlaybackTicker((byte) 0);
    /**
     * Values 0 to 3 select a case in run(); every other value falls through to the default branch
     * that saves the position.
     */
    public final byte mode;

    public PlaybackTicker(byte mode) {
        this.mode = mode;
    }

    /**
     * Sleep-timer watcher, reposted every 250 ms while PlaybackController.sleepTimerUri is set. It
     * stops playback when the current URI differs from the recorded one, or when playback is
     * within 600 ms of the end. For example, with duration 180000 and position 179500, 179500 >=
     * 179400 holds, so playback stops.
     */
    private final void checkPendingTrack() {
        String sleepUri = PlaybackController.sleepTimerUri;
        // A null URI ends the loop without reposting, so clearing the field elsewhere is how this
        // watcher is cancelled.
        if (sleepUri == null) {
            return;
        }
        String uri = ((LinkState) PlaybackController.currentItemFlow.getValue()).uri;
        // When the item flow has no URI, the track id is used instead. If both are blank,
        // trackEnded stays false and only the near-end test can stop playback.
        if (StringsKt.isBlank(uri)) {
            uri = PlaybackController.currentTrackId;
        }
        long duration = PlaybackController.getDurationMs();
        boolean trackEnded = !StringsKt.isBlank(uri) && !uri.equals(sleepUri);
        // A duration of zero or less (unknown) disables the near-end test. The test also needs
        // isPlaying, so a paused track at its end is not stopped by this rule.
        boolean nearEnd = duration > 0 && PlaybackController.isPlaying() && PlaybackController.getPositionMs() >= duration - 600;
        if (trackEnded || nearEnd) {
            // The field is cleared before stopping so this method returns early on any later tick
            // instead of stopping twice. The fade state is reset to null before stopPlayback(true)
            // runs.
            PlaybackController.sleepTimerUri = null;
            PlaybackController.fadeActive.setValue(null);
            PlaybackController.stopPlayback(true);
            return;
        }
        PlaybackController.mainHandler.postDelayed(this, 250L);
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // Only reads the receiver's static field.
                int touched = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1:
                // The return inside try still runs the finally block, so endSection always pairs
                // with beginSection, even when init() throws or InputInspector is unavailable.
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (InputInspector.isAvailable()) {
                        InputInspector.getInstance().init();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 2: {
                // Nullable delay for the plain crossfade path. It stays 5000 ms when crossfade
                // seconds are positive but the duration is unknown, and it becomes null (no
                // repost) when crossfade is off.
                Long delay = 5000L;
                Handler handler = ConfigFlow.mainHandler;
                // Any pending post of this same Runnable is dropped first, so several triggers in
                // a row leave at most the one post this run may add, not a growing stack of ticks.
                handler.removeCallbacks(this);
                ExoPlayer2 player = ConfigFlow.player;
                // Without a main player the loop ends here with no repost.
                if (player == null) {
                    return;
                }
                // Preview fades apply only while a secondary player exists and no automix session
                // is active; they return before any session logic runs.
                if (ConfigFlow.secondaryPlayer != null && ConfigFlow.session == null) {
                    // Cross-fade between the main player and the secondary one
                    long position = player.getPosition();
                    long fadeMs = ConfigFlow.previewFadeMs;
                    float progress;
                    // With a non-positive fade length, progress jumps straight to 1, so the main
                    // player goes to full volume, the secondary to 0, and the fade finishes on
                    // this tick.
                    if (fadeMs <= 0L) {
                        progress = 1.0F;
                    } else {
                        progress = RangeUtils.clampFloat((float) position / fadeMs, 0.0F, 1.0F);
                    }
                    // Equal-power curve: the main player gets sin(p·π/2) and the secondary gets
                    // cos(p·π/2), so the squares of the two volumes always sum to 1. With
                    // previewFadeMs 2000 and position 1000, p = 0.5 and both volumes are about
                    // 0.707.
                    player.setVolume((float) Math.sin(RangeUtils.clampFloat(progress, 0.0F, 1.0F) * Math.PI / 2.0));
                    ExoPlayer2 secondary = ConfigFlow.secondaryPlayer;
                    if (secondary != null) {
                        secondary.setVolume((float) Math.cos(RangeUtils.clampFloat(progress, 0.0F, 1.0F) * Math.PI / 2.0));
                    }
                    // The fade advances every 40 ms until progress reaches 1. Then
                    // finishPreviewFade takes over, and this branch does not repost.
                    if (progress >= 1.0F) {
                        ConfigFlow.finishPreviewFade();
                    } else {
                        handler.postDelayed(this, 40L);
                    }
                    return;
                }
                AudioPlaybackSession session = ConfigFlow.session;
                long startDelayMs = 1500L;
                // This path runs when there is no session and automix is either off or overridden
                // by FeatureFlags.enabled; otherwise the session state machine below runs.
                if (session == null && (!Automixer.isAutomixEnabled() || FeatureFlags.enabled)) {
                    // Plain crossfade scheduling without a planned mix
                    if (!player.isPlaying()) {
                        return;
                    }
                    long duration = player.getDuration();
                    if (duration <= 0) {
                        duration = 0;
                    }
                    long longValue = duration;
                    // autoTransition blocks a second preview player while one is pending, and the
                    // lastIndex comparison skips an item that has already been handled.
                    if (!ConfigFlow.autoTransition && player.getCurrentIndex() != ConfigFlow.lastIndex) {
                        if (ConfigFlow.isReadyForPreview(player)) {
                            int seconds = CrossfadeSettings.getSeconds();
                            long position = player.getPosition();
                            long window;
                            // The crossfade window is the configured seconds capped at half the
                            // track. An 8 s setting on a 10000 ms track gives min(8000, 5000) =
                            // 5000 ms, so the transition starts once 5000 ms or less remain.
                            if (seconds > 0 && longValue > 0L) {
                                window = Math.min(seconds * 1000L, longValue / 2L);
                            } else {
                                window = 0L;
                            }
                            if (window > 0L && position >= 0L && longValue - position <= window) {
                                MediaEntry item = player.getCurrentItem();
                                if (item != null) {
                                    int currentIndex = player.getCurrentIndex();
                                    long remaining = player.getDuration() - player.getPosition();
                                    if (remaining < 0L) {
                                        remaining = 0L;
                                    }
                                    int seconds2 = CrossfadeSettings.getSeconds();
                                    long duration2 = player.getDuration();
                                    // The fade length is also capped by the time actually left.
                                    // With a 5000 ms window and 3000 ms remaining, min is 3000 and
                                    // a player starts; with 400 ms remaining, min is 400 and
                                    // nothing starts because of the 500 ms floor.
                                    long min = Math.min(seconds2 > 0 && duration2 > 0L
                                            ? Math.min(seconds2 * 1000L, duration2 / 2L) : 0L, remaining);
                                    if (min >= 500L) {
                                        // The flag is set before the new player is built, so the
                                        // next tick sees autoTransition and does not create a
                                        // second one.
                                        ConfigFlow.autoTransition = true;
                                        ExoPlayer2 createPlayer = ConfigFlow.createPlayer(false, false);
                                        createPlayer.setVolume(1.0F);
                                        // The second player loads the same item and begins 300 ms
                                        // ahead of the current position, with volume already at 1.
                                        long position2 = player.getPosition() + 300L;
                                        ImmutableList immutableList = ImmutableList.of(item);
                                        createPlayer.verifyApplicationThread();
                                        ArrayList arrayList = createPlayer.createMediaSources(immutableList);
                                        createPlayer.verifyApplicationThread();
                                        createPlayer.setMediaSources(arrayList, 0, position2, false);
                                        // The listener is attached before prepare(), so it sees
                                        // the state changes that preparation produces. It receives
                                        // the index and fade length used for the hand-over.
                                        PreviewListener previewListener = new PreviewListener(currentIndex, min, createPlayer);
                                        createPlayer.listeners.add(previewListener);
                                        createPlayer.prepare();
                                        // The deferred start waits 1500 ms, or 4000 ms on devices
                                        // flagged by DeviceCheck. The same delay is passed into
                                        // DelayedStart and used for postDelayed.
                                        long j2 = DeviceCheck.needsLongerDelay() ? 4000L : startDelayMs;
                                        handler.postDelayed(new DelayedStart(currentIndex, j2, createPlayer), j2);
                                    }
                                }
                            }
                        }
                    }
                    // The next tick is timed to land near the start of the crossfade window. j4 is
                    // the time until the window opens, minus a 200 ms margin, divided by the
                    // current gain.
                    int seconds3 = CrossfadeSettings.getSeconds();
                    long position3 = player.getPosition();
                    float f = player.getVolumeState().gain;
                    if (seconds3 <= 0) {
                        delay = null;
                    } else if (longValue > 0L) {
                        // Example: duration 200000, position 150000 and 10 s give a 10000 ms
                        // window, so j4 = 40000; (40000 − 200) / 1 = 39800 is clamped to 5000.
                        // With j4 = 1000 and gain 0.5, the delay is 800 / 0.5 = 1600 ms.
                        long j4 = longValue - position3
                                - (seconds3 > 0 && longValue > 0L ? Math.min(seconds3 * 1000L, longValue / 2L) : 0L);
                        if (j4 <= 200L) {
                            delay = 200L;
                        } else {
                            // A gain below 1 lengthens the wait. A gain under 0.25 is treated as
                            // 0.25, which caps the stretch at four times, and the result always
                            // stays within 200 to 5000 ms.
                            delay = RangeUtils.mathClamp((long) ((j4 - 200L) / (f < 0.25F ? 0.25F : f)), 200L, 5000L);
                        }
                    }
                    if (delay != null) {
                        handler.postDelayed(this, delay.longValue());
                    }
                    return;
                }
                // The labelled blocks fold every exit into one repost flag. "break stopPolling"
                // reaches repost = false, "break keepPolling" reaches repost = true, and "break
                // decided" keeps whatever repost was already set. In every case, updateState runs
                // afterwards.
                AudioPlaybackSession current = ConfigFlow.session;
                boolean repost;
                decided: {
                    keepPolling: {
                        stopPolling: {
                            // Sessions at MIXING or any later state in the SessionState order are
                            // advanced here. A null session, or one at an earlier state, goes to
                            // the planning code after this block.
                            if (current != null && current.state.compareTo(SessionState.MIXING) >= 0) {
                                WeakHashMap deckStates = ConfigFlow.deckStates;
                                ExoPlayer2 outgoingDeck = current.outgoingDeck;
                                double mixStartSec = current.mixStartSec;
                                // If the main player is no longer the session's outgoing deck, the
                                // mix is stopped and polling ends.
                                if (ConfigFlow.player != outgoingDeck) {
                                    ConfigFlow.stopMix();
                                    break stopPolling;
                                }
                                Mix mix = current.song;
                                ExoPlayer incomingDeck = current.incomingDeck;
                                if (current.state == SessionState.MIXING && incomingDeck != null) {
                                    if (outgoingDeck.isReady()) {
                                        boolean isPlaying = outgoingDeck.isPlaying();
                                        ExoPlayer2 incomingPlayer = (ExoPlayer2) incomingDeck;
                                        boolean isPlaying2 = incomingPlayer.isPlaying();
                                        // Outgoing deck ready but not playing while the incoming
                                        // deck plays. The incoming volume then rises by 0.04 per
                                        // tick and the outgoing deck is muted. At the 20 ms repost
                                        // used for active sessions, volume goes from 0 to 1 in 25
                                        // ticks, about 500 ms plus handler latency.
                                        if (!isPlaying && isPlaying2) {
                                            // The incomingRecovering flag makes this message log
                                            // only on the first tick of each such stretch, not
                                            // every 20 ms.
                                            if (!current.incomingRecovering) {
                                                Automixer.log("incoming deck buffering: keeping the outgoing song");
                                            }
                                            current.incomingRecovering = true;
                                            incomingPlayer.verifyApplicationThread();
                                            float f3 = incomingPlayer.volume + 0.04F;
                                            incomingPlayer.setVolume(f3 > 1.0F ? 1.0F : f3);
                                            outgoingDeck.setVolume(0.0F);
                                            GainRamp gainRamp = current.fadeOutRamp;
                                            if (gainRamp != null) {
                                                gainRamp.reset();
                                            }
                                            DeckState deckState = (DeckState) deckStates.get(incomingDeck);
                                            // Bypass is set only on a deck that has a pending
                                            // fade; other decks keep their state.
                                            if (deckState != null && deckState.pendingFade != null) {
                                                deckState.bypass = true;
                                            }
                                            break keepPolling;
                                        }
                                    }
                                    // Recovery ends once the outgoing deck plays again. The flag
                                    // is cleared first, so a failed check below does not retry on
                                    // later ticks.
                                    if (current.incomingRecovering && outgoingDeck.isPlaying()) {
                                        current.incomingRecovering = false;
                                        ExoPlayer2 incomingPlayer = (ExoPlayer2) incomingDeck;
                                        long duration5 = incomingPlayer.getDuration();
                                        // Time left on the incoming deck. An unknown duration
                                        // makes this position − position = 0, which fails the 500
                                        // ms test, so the gentle-fade logic is skipped for that
                                        // deck.
                                        long length = (duration5 > 0L ? duration5 : incomingPlayer.getPosition())
                                                - incomingPlayer.getPosition();
                                        if (length > 500L && incomingPlayer.isPlaying()) {
                                            DeckState deckState2 = (DeckState) deckStates.get(incomingDeck);
                                            if (deckState2 != null) {
                                                deckState2.bypass = false;
                                                deckState2.pendingFade = null;
                                            }
                                            DeckState deckState3 = (DeckState) deckStates.get(outgoingDeck);
                                            if (deckState3 != null) {
                                                deckState3.bypass = false;
                                                deckState3.pendingFade = null;
                                            }
                                            if (current.song.isAudible()) {
                                                incomingPlayer.setVolumeCommand(new VolumeChange(ConfigFlow.getVolume()));
                                            }
                                            long duration6 = outgoingDeck.getDuration();
                                            // Unknown outgoing duration yields null, which becomes
                                            // infinity, so `available` is then limited only by the
                                            // incoming deck's remaining time.
                                            Long outgoingLeft = duration6 > 0L
                                                    ? Long.valueOf(duration6 - outgoingDeck.getPosition()) : null;
                                            double outgoingLeftSec;
                                            if (outgoingLeft != null) {
                                                long left = outgoingLeft;
                                                outgoingLeftSec = (left < 0L ? 0L : left) / 1000.0;
                                            } else {
                                                outgoingLeftSec = Double.POSITIVE_INFINITY;
                                            }
                                            double available = Math.min(length / 1000.0, outgoingLeftSec);
                                            double incomingPositionSec = incomingPlayer.getPosition() / 1000.0;
                                            TimeAxis timeAxis = current.axis;
                                            double axisEnd = timeAxis.endSec;
                                            double axisStart = timeAxis.startSec;
                                            Double fadeSec;
                                            // Each abs(x) <= MAX_VALUE test rejects NaN and
                                            // infinities, so only finite inputs, with available
                                            // above zero, reach the window maths.
                                            if (Math.abs(mixStartSec) <= Double.MAX_VALUE
                                                    && Math.abs(incomingPositionSec) <= Double.MAX_VALUE
                                                    && Math.abs(available) <= Double.MAX_VALUE
                                                    && !(available <= 0.0)
                                                    && Math.abs(4.0) <= Double.MAX_VALUE) {
                                                // elapsed is how far the incoming deck has played
                                                // past the mix start. The 4 s fade is clamped
                                                // between earliest = axisStart − elapsed (at least
                                                // 0) and latest = min(available, axisEnd − elapsed).
                                                // Example: mixStart 60, position 62, axis 0..10,
                                                // available 30 gives elapsed 2, earliest 0, latest
                                                // 8, so fade 4 and end 6 lies on the axis.
                                                double elapsed = incomingPositionSec - mixStartSec;
                                                if (elapsed < 0.0) {
                                                    elapsed = 0.0;
                                                }
                                                double earliest = axisStart - elapsed;
                                                if (earliest < 0.0) {
                                                    earliest = 0.0;
                                                }
                                                double latest = Math.min(available, axisEnd - elapsed);
                                                if (Math.abs(latest) <= Double.MAX_VALUE && !(earliest > latest)
                                                        && !(latest <= 0.0)) {
                                                    double clamped = RangeUtils.clampDouble(4.0, earliest, latest);
                                                    fadeSec = clamped;
                                                    if (Math.abs(clamped) <= Double.MAX_VALUE && clamped > 0.0) {
                                                        double end = elapsed + clamped;
                                                        // A fade whose end (elapsed + fade) falls outside
                                                        // [axisStart, axisEnd] is dropped, as are empty or
                                                        // non-positive windows.
                                                        if (!(end >= axisStart) || !(end <= axisEnd)) {
                                                            fadeSec = null;
                                                        }
                                                    } else {
                                                        fadeSec = null;
                                                    }
                                                } else {
                                                    fadeSec = null;
                                                }
                                            } else {
                                                fadeSec = null;
                                            }
                                            if (fadeSec == null) {
                                                // endedEarly makes the completion code below skip to
                                                // the early-finish branch, which restores the
                                                // outgoing deck and closes the session.
                                                current.endedEarly = true;
                                                double played = incomingPlayer.getPosition() / 1000.0 - mixStartSec;
                                                double playedSec = played < 0.0 ? 0.0 : played;
                                                Automixer.log(String.format(Locale.ROOT,
                                                        "incoming deck recovered: no bounded fade fits after %.2fs with %.2fs available; finishing outgoing song",
                                                        Arrays.copyOf(new Object[]{Double.valueOf(playedSec),
                                                        Double.valueOf(available)}, 2)));
                                            } else {
                                                // The session's mix is replaced by a plain FADE
                                                // starting at both decks' current positions, and the
                                                // local mix variable follows it, so the rest of this
                                                // tick uses the new curve.
                                                mix = current.song = new Mix(TransitionCurve.FADE, incomingPlayer.getPosition() / 1000.0,
                                                        outgoingDeck.getPosition() / 1000.0, fadeSec, 1.0, 0, 0.5, 0.1, current.song.profile,
                                                        0.0, "fade: incoming buffer recovered", 0.0,
                                                        false, null, 14336);
                                                // fadeStartVolume and fadeStartMs start the 400 ms
                                                // ramp applied in the no-track branch below;
                                                // incomingVolume is reset to 0 so the next level
                                                // change is not suppressed as a duplicate.
                                                current.incomingVolume = 0.0F;
                                                current.incomingVolumeTarget = 1.0;
                                                incomingPlayer.verifyApplicationThread();
                                                current.fadeStartVolume = incomingPlayer.volume;
                                                current.fadeStartMs = SystemClock.uptimeMillis();
                                                outgoingDeck.setVolumeCommand(new VolumeChange(ConfigFlow.getVolume()));
                                                Automixer.log("incoming deck recovered: bounded gentle fade "
                                                        + fadeSec + "s");
                                            }
                                        }
                                    }
                                    // The session's progress value is compared below against 1
                                    // plus an optional tail. When the track has an outgoing lane
                                    // that targets SEND_ROOM or SEND_ECHO, the tail is 3000000 µs
                                    // divided by rate·1e6. At rate 1.0 that is 3.0, so mixing
                                    // continues until the value reaches 4.0 instead of 1.0.
                                    double volume = current.getVolume();
                                    Track2 track = mix.track;
                                    TransitionCurve transitionCurve = mix.curve;
                                    double gain;
                                    if (track != null) {
                                        List firstPresets = CollectionUtils.listOf(new Long[]{29700L, 37100L, 41100L, 43700L});
                                        List secondPresets = CollectionUtils.listOf(new Long[]{delay, 1700L});
                                        List cues = track.cues;
                                        long tailUs;
                                        search: {
                                            if (cues != null && !cues.isEmpty()) {
                                                // The search stops at the first outgoing lane that
                                                // targets a room or echo send. Incoming lanes and
                                                // other outgoing targets are passed over, and if
                                                // none matches, tailUs stays 0.
                                                for (Lane lane : (List<Lane>) cues) {
                                                    if (lane.side == Direction.OUTGOING) {
                                                        ParamKind paramKind = lane.target;
                                                        if (paramKind != ParamKind.SEND_ROOM && paramKind != ParamKind.SEND_ECHO) {
                                                            continue;
                                                        }
                                                        tailUs = 3000000L;
                                                        break search;
                                                    }
                                                }
                                            }
                                            tailUs = 0L;
                                        }
                                        gain = tailUs / (mix.rate * 1E06);
                                    } else {
                                        gain = 0.0;
                                    }
                                    if (!current.endedEarly && !(volume >= gain + 1.0)) {
                                        ExoPlayer2 incomingPlayer = (ExoPlayer2) incomingDeck;
                                        // Mixing continues only while the incoming deck's playback
                                        // state is neither 4 nor 1. Otherwise control drops to the
                                        // completion code.
                                        if (incomingPlayer.getPlaybackState() != 4 && incomingPlayer.getPlaybackState() != 1) {
                                            // Mixes with a track keep both raw player volumes at 1
                                            // and carry levels through VolumeChange commands
                                            // instead.
                                            if (mix.track != null) {
                                                incomingPlayer.setVolume(1.0F);
                                                outgoingDeck.setVolume(1.0F);
                                                if (mix.isAudible()) {
                                                    if (mix.isAudible() && incomingPlayer.isPlaying()) {
                                                        double positionSec = incomingPlayer.getPosition() / 1000.0;
                                                        Envelope envelope = mix.envelope;
                                                        // The incoming level is the envelope value at the
                                                        // mix-local time (converted to microseconds) times
                                                        // the master volume, or simply the master volume
                                                        // when there is no envelope.
                                                        float f7 = (float) ((envelope != null
                                                                ? envelope.valueAt(mix.localTime(positionSec) * 1E06) : 1.0)
                                                                * ConfigFlow.getVolume());
                                                        // Changes under 0.0005 are not sent, and the last
                                                        // sent value is cached, so steady levels do not
                                                        // resend a command every 20 ms.
                                                        if (Math.abs(f7 - current.incomingGain) > 0.0005F) {
                                                            incomingPlayer.setVolumeCommand(new VolumeChange(f7));
                                                            current.incomingGain = f7;
                                                        }
                                                    }
                                                    if (mix.isAudible() && volume >= 1.0) {
                                                        float f8 = ConfigFlow.getVolume();
                                                        if (Math.abs(f8 - current.incomingVolume) > 0.0005F) {
                                                            outgoingDeck.setVolumeCommand(new VolumeChange(f8));
                                                            current.incomingVolume = f8;
                                                        }
                                                    } else if (incomingPlayer.isPlaying()) {
                                                        // The main player is ducked when the session gain
                                                        // drops below 0.35 or when the curve is CUT.
                                                        ConfigFlow.setDuck(current, incomingDeck, false,
                                                                current.getGain(volume) < 0.35 || transitionCurve == TransitionCurve.CUT);
                                                    }
                                                } else {
                                                    ConfigFlow.applyFade(current, incomingDeck, volume);
                                                    if (incomingPlayer.isPlaying()) {
                                                        ConfigFlow.setDuck(current, incomingDeck, false,
                                                                current.getGain(volume) < 0.35 || transitionCurve == TransitionCurve.CUT);
                                                    }
                                                }
                                                // With a track, the loop continues only while the
                                                // outgoing deck is ready.
                                                repost = outgoingDeck.isReady();
                                                break decided;
                                            }
                                            // Without a track, levels come from the mix's envelope
                                            // point. The incoming volume ramps from
                                            // fadeStartVolume to 1 over 400 ms, multiplied by the
                                            // point's incoming gain. Example: start 0.2 and 200 ms
                                            // elapsed give f4 = 0.5, so 0.6 × incomingGain. A zero
                                            // fadeStartMs means no ramp, and f4 = 1.
                                            Envelope point = mix.pointAt(volume);
                                            double outgoingGain = point.outgoingGain;
                                            float f4 = current.fadeStartMs == 0L ? 1.0F
                                                    : RangeUtils.clampFloat((SystemClock.uptimeMillis() - current.fadeStartMs) / 400.0F,
                                                    0.0F, 1.0F);
                                            float incomingGain = (float) point.incomingGain;
                                            float startVolume = current.fadeStartVolume;
                                            incomingPlayer.setVolume(((1.0F - startVolume) * f4 + startVolume) * incomingGain);
                                            outgoingDeck.setVolume((float) outgoingGain);
                                            if (Automixer.isDebug()) {
                                                GainRamp gainRamp3 = current.fadeOutRamp;
                                                if (gainRamp3 != null) {
                                                    gainRamp3.apply(point.incomingFirst, point.incomingSecond);
                                                }
                                                GainRamp gainRamp4 = current.fadeInRamp;
                                                if (gainRamp4 != null) {
                                                    gainRamp4.apply(point.outgoingFirst, point.outgoingSecond);
                                                }
                                            }
                                            // applyFade runs only when no recovery ramp is in
                                            // progress, so it does not fight the 400 ms ramp
                                            // above.
                                            if (current.fadeStartMs == 0L) {
                                                ConfigFlow.applyFade(current, incomingDeck, volume);
                                            }
                                            if (incomingPlayer.isPlaying()) {
                                                ConfigFlow.setDuck(current, incomingDeck, false,
                                                        outgoingGain < 0.35 || transitionCurve == TransitionCurve.CUT);
                                            }
                                            repost = outgoingDeck.isReady();
                                            break decided;
                                        }
                                    }
                                    // Completion: polling of stepRunnable is cancelled before the
                                    // secondary player is halted and released, then the session is
                                    // handed to RESTORING.
                                    if (current.endedEarly) {
                                        Automixer.log("mix ended early after incoming buffer recovery");
                                    } else {
                                        Automixer.log(String.format("mix done, largest gap %.0f ms",
                                                Arrays.copyOf(new Object[]{Double.valueOf(current.maxGap)}, 1)));
                                    }
                                    ConfigFlow.mainHandler.removeCallbacks(ConfigFlow.stepRunnable);
                                    ExoPlayer2 exoPlayer2 = ConfigFlow.secondaryPlayer;
                                    if (exoPlayer2 != null) {
                                        exoPlayer2.halt();
                                        exoPlayer2.release();
                                    }
                                    ConfigFlow.secondaryPlayer = null;
                                    PlaybackController.setLoading(false);
                                    GainRamp gainRamp2 = current.fadeOutRamp;
                                    if (gainRamp2 != null) {
                                        gainRamp2.release();
                                    }
                                    current.fadeOutRamp = null;
                                    current.incomingDeck = null;
                                    // The speed to return from is mix.speed ×
                                    // incomingVolumeTarget, except after an early end or for an
                                    // audible mix, where it is 1.0. That makes `from` below 0, so
                                    // no ramp is needed.
                                    current.gainTarget = !current.endedEarly && !mix.isAudible()
                                            ? mix.speed * current.incomingVolumeTarget : 1.0;
                                    // fadeEndMs marks time zero for the restore ramp below.
                                    current.fadeEndMs = SystemClock.uptimeMillis();
                                    DeckState deckState4 = (DeckState) deckStates.get(outgoingDeck);
                                    if (deckState4 != null) {
                                        deckState4.bypass = false;
                                        deckState4.pendingFade = null;
                                    }
                                    current.setState(SessionState.RESTORING);
                                }
                                // Early finish: the outgoing deck returns to full volume and
                                // master level, the session is cleared, and the deck is released.
                                // Polling then continues only while it plays.
                                if (current.endedEarly) {
                                    GainRamp gainRamp5 = current.fadeInRamp;
                                    if (gainRamp5 != null) {
                                        gainRamp5.reset();
                                    }
                                    DeckState deckState5 = (DeckState) deckStates.get(outgoingDeck);
                                    if (deckState5 != null) {
                                        deckState5.bypass = false;
                                        deckState5.pendingFade = null;
                                    }
                                    outgoingDeck.setVolume(1.0F);
                                    outgoingDeck.setVolumeCommand(new VolumeChange(ConfigFlow.getVolume()));
                                    current.incomingVolume = ConfigFlow.getVolume();
                                    ConfigFlow.session = null;
                                    ConfigFlow.releasePlayer(outgoingDeck);
                                    repost = outgoingDeck.isPlaying();
                                    break decided;
                                }
                                // Ease the speed back to the song's own speed
                                double positionSec = outgoingDeck.getPosition() / 1000.0;
                                GainRamp gainRamp6 = current.fadeInRamp;
                                if (gainRamp6 != null) {
                                    gainRamp6.apply(0.0, 0.0);
                                }
                                double duration8 = mix.gainAt(positionSec);
                                double targetSpeed = mix.speed;
                                outgoingDeck.setVolume((float) duration8);
                                // from is the remaining offset from 1.0 and span is the mix's full
                                // offset. The ramp lasts the share |from|/|span| (capped at 1) of
                                // the mix duration. Example: gainTarget 1.06, speed 1.06 and
                                // duration 8 s give share 1 and rampMs 8000.
                                double from = current.gainTarget - 1.0;
                                double span = targetSpeed - 1.0;
                                double rampMs;
                                if (Math.abs(span) < 0.0001) {
                                    rampMs = 0.0;
                                } else {
                                    double fullMs = mix.duration * 1000.0;
                                    double share = Math.abs(from) / Math.abs(span);
                                    rampMs = (share > 1.0 ? 1.0 : share) * fullMs;
                                }
                                double progress;
                                // A negligible offset or zero ramp length counts as already done,
                                // so progress is 1.
                                if (!(Math.abs(from) < 0.0005) && !(rampMs <= 0.0)) {
                                    progress = RangeUtils.clampDouble((SystemClock.uptimeMillis() - current.fadeEndMs) / rampMs, 0.0, 1.0);
                                } else {
                                    progress = 1.0;
                                }
                                // Smoothstep easing: the level is ((1 − (3 − 2p)p²)·from + 1) ×
                                // master. With from 0.06 and p = 0.5, smoothstep is 0.5, giving
                                // 1.03 × master; at p = 1 it is exactly master.
                                float volume4 = (float) (((1.0 - (3.0 - 2.0 * progress) * (progress * progress)) * from + 1.0)
                                        * ConfigFlow.getVolume());
                                if (Math.abs(volume4 - current.incomingVolume) > 0.0005F) {
                                    outgoingDeck.setVolumeCommand(new VolumeChange(volume4));
                                    current.incomingVolume = volume4;
                                }
                                // The session closes only when the ramp has finished and the mix
                                // gain at the current position has reached 0.999 or more;
                                // otherwise polling continues.
                                if (progress >= 1.0 && mix.gainAt(positionSec) >= 0.999) {
                                    ConfigFlow.session = null;
                                    outgoingDeck.setVolume(1.0F);
                                    ConfigFlow.releasePlayer(outgoingDeck);
                                    Automixer.log("back to the song's own speed");
                                    repost = outgoingDeck.isPlaying();
                                    break decided;
                                }
                                break keepPolling;
                            }
                            // Planning for the next transition happens here. A paused main player
                            // leads to repost = false.
                            if (player.isPlaying()) {
                                int nextIndex = player.getNextIndex();
                                if (nextIndex != -1) {
                                    int playMode = ConfigFlow.mode;
                                    int nextMode = player.getNextMode();
                                    // Modes 2 and 3, mode 1 with a next mode of 1, and a player
                                    // that is not ready all skip planning and take the "no next
                                    // song" path.
                                    if (playMode != 2 && playMode != 3 && (playMode != 1 || nextMode != 1) && player.isReady()) {
                                        String id = player.getItem(nextIndex).uri;
                                        // A change in the next index or id is only logged here;
                                        // the session is not cleared.
                                        if (current != null && (current.nextIndex != nextIndex || !Equality.areEqual(current.nextTrackId, id))) {
                                            ConfigFlow.log("the next song changed", false);
                                        }
                                        long position = player.getPosition();
                                        AudioPlaybackSession next = ConfigFlow.session;
                                        if (next != null && !next.ready && next.state.compareTo(SessionState.PREROLL) < 0) {
                                            // Upgrade a prepared fallback once both analyses are available
                                            PendingMix pendingMix = ConfigFlow.pendingMix;
                                            // A fallback is upgraded only when the pending mix
                                            // lacks a spectrum and fewer than 2 fallbacks have
                                            // been counted.
                                            if (pendingMix != null && (pendingMix.fromSpectrum == null || pendingMix.toSpectrum == null)
                                                    && ConfigFlow.fallbackCount < 2) {
                                                ArrayList tracks = ConfigFlow.tracks;
                                                AudioTrack2 currentEntry = (AudioTrack2) ListUtils3.getOrNull(player.getCurrentIndex(), tracks);
                                                if (currentEntry != null) {
                                                    Spectrum spectrumFor = Automixer.spectrumFor(currentEntry.key);
                                                    if (spectrumFor != null) {
                                                        AudioTrack2 nextEntry = (AudioTrack2) ListUtils3.getOrNull(nextIndex, tracks);
                                                        if (nextEntry != null) {
                                                            Spectrum spectrumFor2 = Automixer.spectrumFor(nextEntry.key);
                                                            if (spectrumFor2 != null) {
                                                                AudioTrack2 currentEntry2 = (AudioTrack2) ListUtils3.getOrNull(player.getCurrentIndex(), tracks);
                                                                if (currentEntry2 != null) {
                                                                    AudioTrack2 nextEntry2 = (AudioTrack2) ListUtils3.getOrNull(nextIndex, tracks);
                                                                    if (nextEntry2 != null) {
                                                                        // Planning time is position + 2500 + lead + 500 ms,
                                                                        // in seconds. Position 100000 with lead 300 gives
                                                                        // 103.3.
                                                                        double play = (player.getPosition() + 2500L + ConfigFlow.lead + 500.0) / 1000.0;
                                                                        if (ConfigFlow.isFeasible(currentEntry2, nextEntry2, spectrumFor, spectrumFor2, play)) {
                                                                            // pendingMix is recorded with both spectra before
                                                                            // planning; when a plan is found, it is replaced
                                                                            // below with the chosen plan.
                                                                            ConfigFlow.pendingMix = new PendingMix(player.getCurrentIndex(), id, next.song, spectrumFor, spectrumFor2);
                                                                            Mix plan = ConfigFlow.plan(spectrumFor, spectrumFor2, play);
                                                                            if (plan == null) {
                                                                                if (Automixer.isVerbose()) {
                                                                                    ConfigFlow.pairPending = new SpectrumPair(spectrumFor, spectrumFor2);
                                                                                    ConfigFlow.log("no mix for this pair", true);
                                                                                }
                                                                            } else {
                                                                                next.song = plan;
                                                                                Track2 track2 = plan.track;
                                                                                if (track2 != null) {
                                                                                    GainRamp gainRamp7 = next.fadeInRamp;
                                                                                    if (gainRamp7 != null) {
                                                                                        gainRamp7.reset();
                                                                                    }
                                                                                    DeckState deckState6 = (DeckState) ConfigFlow.deckStates.get(next.outgoingDeck);
                                                                                    if (deckState6 != null) {
                                                                                        deckState6.applyTrack(track2, Direction.INCOMING);
                                                                                    }
                                                                                }
                                                                                // The deck starts up to speed × 2500 ms before the
                                                                                // incoming cue, never before 0. A 30 s cue at speed
                                                                                // 1 gives 27500 ms; a 1 s cue gives 1000 − 1000 = 0.
                                                                                double entryMs = plan.incomingCueSec * 1000.0;
                                                                                long min3 = (long) (entryMs - Math.min(entryMs, plan.speed * 2500.0));
                                                                                next.startOffsetMs = min3 < 0L ? 0L : min3;
                                                                                ExoPlayer2 exoPlayer3 = next.outgoingDeck;
                                                                                Envelope envelope3 = plan.entryEnvelope;
                                                                                // The starting level is the entry envelope at 0, or
                                                                                // the plan speed when there is no envelope, times
                                                                                // the master volume.
                                                                                float f9 = (float) ((envelope3 != null ? envelope3.valueAt(0.0) : plan.speed)
                                                                                        * ConfigFlow.getVolume());
                                                                                exoPlayer3.setVolumeCommand(new VolumeChange(f9));
                                                                                next.incomingVolume = next.outgoingDeck.getVolumeState().gain;
                                                                                next.outgoingDeck.seekTo(next.startOffsetMs);
                                                                                // The session becomes READY when the deck's playback
                                                                                // state is 3; otherwise it goes back to PREPARING.
                                                                                next.setState(next.outgoingDeck.getPlaybackState() == 3 ? SessionState.READY : SessionState.PREPARING);
                                                                                ConfigFlow.pendingMix = new PendingMix(player.getCurrentIndex(), id, plan, spectrumFor, spectrumFor2);
                                                                                Automixer.log("analysis ready: prepared fallback upgraded to "
                                                                                        + plan);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // With no session, a fallback mix is built. Pre-roll
                                        // starts only inside the window cue − 17500 ≤ position <
                                        // cue − 850, while fewer than 3 fallbacks have been
                                        // counted and the nextAllowed time has passed. For a cue
                                        // at 180000 ms, the window is 162500 to 179149.
                                        if (next == null) {
                                            Mix buildMix = ConfigFlow.buildMix(player, nextIndex, id);
                                            if (buildMix == null) {
                                                break keepPolling;
                                            }
                                            long cueMs = (long) (buildMix.cueSec * 1000.0);
                                            if (ConfigFlow.fallbackCount < 3 && SystemClock.uptimeMillis() >= ConfigFlow.nextAllowed
                                                    && position >= cueMs - 17500L && position < cueMs - 850L) {
                                                ConfigFlow.startPreroll(player, nextIndex, id, buildMix, false);
                                            }
                                            break keepPolling;
                                        }
                                        Mix mix2 = next.song;
                                        long cueMs = (long) (mix2.cueSec * 1000.0);
                                        // Run-up start is the cue minus the deck's lead-in time at
                                        // mix speed, minus the start lead. Cue 180000, incoming
                                        // cue 30 s, offset 27500, speed 1 and lead 300 give 180000
                                        // − 2500 − 300 = 177200.
                                        double runUpStart = cueMs - (mix2.incomingCueSec * 1000.0 - next.startOffsetMs) / mix2.speed - ConfigFlow.lead;
                                        switch (next.state) {
                                            case PREPARING:
                                                // A session flagged ready that has stayed in
                                                // PREPARING for more than 2500 ms stops the main
                                                // player.
                                                if (next.ready && SystemClock.uptimeMillis() - next.readySince > 2500L) {
                                                    ConfigFlow.log("not ready in time for the skip", false);
                                                    player.stop();
                                                    break;
                                                }
                                                if (!next.ready && position > cueMs - 850L) {
                                                    ConfigFlow.log("the next song was not ready in time; replanning",
                                                            false);
                                                }
                                                break;
                                            case READY: {
                                                boolean skipping = next.ready;
                                                // A ready session 20 ms or more past its run-up
                                                // start gets its mix rebuilt from the current
                                                // position. The third attempt stops the player, as
                                                // does a rebuild that returns null.
                                                if (skipping && position > 20.0 + runUpStart) {
                                                    if (++next.skipRetries > 2) {
                                                        ConfigFlow.log("the skip could not start", false);
                                                        player.stop();
                                                        break keepPolling;
                                                    }
                                                    Mix buildMix2 = ConfigFlow.rebuildSkipMix(player, nextIndex, position);
                                                    if (buildMix2 == null) {
                                                        ConfigFlow.log("skip duration bounds leave no mix",
                                                                false);
                                                        player.stop();
                                                        break keepPolling;
                                                    }
                                                    next.song = buildMix2;
                                                    Automixer.log("skip moved: " + buildMix2);
                                                    break;
                                                }
                                                if (!skipping && position > cueMs + 250L) {
                                                    ConfigFlow.log("cue passed before run-up; replanning", false);
                                                    break;
                                                }
                                                // waitForRunUp can replace or clear the session, so
                                                // the run-up begins only if this session is still
                                                // current.
                                                ConfigFlow.waitForRunUp(next, player, position, cueMs);
                                                if (ConfigFlow.session == next && position >= runUpStart) {
                                                    // Entering PREROLL clears the level samples and the
                                                    // primed flag, starts the deck, and records the
                                                    // start time. The log shows the lead-in time and the
                                                    // start lead.
                                                    next.setState(SessionState.PREROLL);
                                                    next.levelSamples.clear();
                                                    next.primed = false;
                                                    next.outgoingDeck.setPlayWhenReady(true);
                                                    next.prerollStart = SystemClock.uptimeMillis();
                                                    Object[] objArr = new Object[2];
                                                    Mix mix6 = next.song;
                                                    objArr[0] = (mix6.incomingCueSec * 1000.0 - next.startOffsetMs) / mix6.speed;
                                                    objArr[1] = ConfigFlow.lead;
                                                    Automixer.log(String.format("run-up started (%.0f ms, start lead %.0f ms)",
                                                            Arrays.copyOf(objArr, 2)));
                                                }
                                                break;
                                            }
                                            case PREROLL:
                                                // During pre-roll the main player is ducked and the
                                                // run-up is re-checked. A replaced session ends this
                                                // tick, though polling still continues.
                                                ConfigFlow.setDuck(next, player, true, false);
                                                ConfigFlow.waitForRunUp(next, player, position, cueMs);
                                                if (ConfigFlow.session != next) {
                                                    break keepPolling;
                                                }
                                                if (next.song.track != null) {
                                                    // Track mixes start at the cue once the deck is
                                                    // primed and playing. More than 1500 ms past the
                                                    // cue, the failure is logged.
                                                    if (position >= cueMs) {
                                                        if (next.primedFlag && next.outgoingDeck.isPlaying()) {
                                                            ConfigFlow.startMix(next, player);
                                                            break;
                                                        }
                                                        if (position > cueMs + 1500L) {
                                                            ConfigFlow.log("deck not playing at the cue; replanning",
                                                                    false);
                                                        }
                                                    }
                                                    break;
                                                }
                                                if (position >= cueMs) {
                                                    ExoPlayer2 exoPlayer5 = next.outgoingDeck;
                                                    long deckDuration = exoPlayer5.getDuration();
                                                    // An unknown deck duration counts as Long.MAX_VALUE
                                                    // minus position, so the 750 ms buffer requirement
                                                    // then applies in full.
                                                    long left = (deckDuration > 0L ? deckDuration : Long.MAX_VALUE)
                                                            - exoPlayer5.getPosition();
                                                    boolean deckPlaying = exoPlayer5.isPlaying();
                                                    exoPlayer5.verifyApplicationThread();
                                                    long bufferedMs = Timing.toMillis(exoPlayer5.playbackInfo.bufferedDurationUs);
                                                    Double offset = (Double) next.levelSamples.lastOrNull();
                                                    boolean needsAlignment = next.song.curve != TransitionCurve.FADE;
                                                    // Other curves start at the cue when the deck plays
                                                    // and has buffered at least min(750, time left). For
                                                    // any curve other than FADE, the last level sample
                                                    // must also be within ±80. Example: 400 ms left
                                                    // needs only 400 ms buffered.
                                                    if (deckPlaying && (bufferedMs >= Math.min(750L, left < 0L ? 0L : left)
                                                            && (!needsAlignment || offset != null
                                                            && Math.abs(offset.doubleValue()) <= 80.0))) {
                                                        ConfigFlow.startMix(next, player);
                                                        break;
                                                    }
                                                    if (position > cueMs + 1500L) {
                                                        ConfigFlow.log("deck not buffered or aligned at the cue; replanning",
                                                                false);
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // Every session state keeps polling, whatever its outcome
                                        // on this tick.
                                        repost = true;
                                        break decided;
                                    }
                                }
                                if (current != null) {
                                    ConfigFlow.log("no next song", false);
                                }
                                ConfigFlow.startIfIdle(null);
                                repost = true;
                                break decided;
                            }
                        }
                        repost = false;
                        break decided;
                    }
                    repost = true;
                }
                // State is refreshed on every tick that reaches this point, including ticks that
                // do not repost.
                ConfigFlow.updateState();
                if (repost) {
                    Handler handler2 = ConfigFlow.mainHandler;
                    AudioPlaybackSession active = ConfigFlow.session;
                    long nextDelayMs;
                    chosen: {
                        // Sessions at READY or later poll every 20 ms, and earlier ones every 200
                        // ms.
                        if (active != null) {
                            if (active.state.compareTo(SessionState.READY) >= 0) {
                                nextDelayMs = 20L;
                            } else {
                                nextDelayMs = 200L;
                            }
                        } else {
                            PendingMix pendingMix2 = ConfigFlow.pendingMix;
                            long targetMs;
                            target: {
                                if (pendingMix2 != null) {
                                    // A pending mix for a different index is ignored. The target
                                    // is then the track end, and an unknown duration polls every
                                    // 200 ms.
                                    if (pendingMix2.index != player.getCurrentIndex()) {
                                        pendingMix2 = null;
                                    }
                                    if (pendingMix2 != null) {
                                        targetMs = (long) (((Mix) pendingMix2.mix).cueSec * 1000.0);
                                        break target;
                                    }
                                }
                                long duration11 = player.getDuration();
                                if (duration11 <= 0L) {
                                    nextDelayMs = 200L;
                                    break chosen;
                                }
                                targetMs = duration11;
                            }
                            // More than 20500 ms before the target, the tick slows to 1000 ms.
                            // Example: target 180000 and position 150000 leave 30000, so the delay
                            // is 1000.
                            if (targetMs - player.getPosition() > 20500L) {
                                nextDelayMs = 1000L;
                            } else {
                                nextDelayMs = 200L;
                            }
                        }
                    }
                    handler2.postDelayed(this, nextDelayMs);
                }
                return;
            }
            case 3:
                checkPendingTrack();
                return;
            default:
                // Playback counts as active if either controller reports it. The repost happens
                // first (10 s when playing, 30 s otherwise), so the loop continues whatever the
                // saving step below does.
                boolean z4 = PlaybackController.playing;
                if (!z4) {
                    if (ConfigFlow.isPlayingNow()) {
                        z4 = true;
                    }
                }
                PlaybackController.mainHandler.postDelayed(this, z4 ? 10000L : 30000L);
                if (z4) {
                    SharedPreferences preferences = PlaybackController.getPreferences();
                    String string = preferences.getString("uri", "");
                    if (string == null) {
                        string = "";
                    }
                    // The current id comes from ConfigFlow's track when ConfigFlow.state is true,
                    // and from the item flow otherwise.
                    String currentId = ((Boolean) ConfigFlow.state.getValue()).booleanValue() ? PlaybackController.getSpotifyUri(ConfigFlow.getSpotifyTrack()) : ((LinkState) PlaybackController.currentItemFlow.getValue()).uri;
                    // A position is written only when the stored URI is non-blank and equals the
                    // current id. A mismatch or empty preference leaves the saved position
                    // unchanged.
                    if (!StringsKt.isBlank(string) && string.equals(currentId)) {
                        preferences.edit().putLong("position", PlaybackController.getPositionMs()).apply();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
