/*
 * Runs one of three actions chosen by mode, each split by flag. Mode 0 sets
 * ApiProvider.foreground: on true it posts a WebPlayerTask to the sign-in controller's main
 * handler, and on false it posts a DelayedReload only when a start is pending. Mode 1 plays a
 * track through PlaybackController, taking the current or queued song when flag is true, and
 * otherwise seeking to the start or falling back to an earlier song. Any other mode manages
 * SpeakerKeepAlive's AudioTrack: it starts one with a writer thread when flag is true and
 * otherwise re-posts keepAliveTask.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import com.music.spotui.data.entity.SongsModel;

import java.util.List;

/** Helper class for internal tasks. */
public final class PlaybackRunnable implements Runnable {
    public final boolean flag;
    public final byte mode;

    public PlaybackRunnable(byte mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        // Stays null; used as the result when building the AudioTrack fails.
        Object obj = null;
        boolean flag = this.flag;
        switch (mode) {
            case 0: {
                if (flag) {
                    ApiProvider apiProvider = ApiProvider.INSTANCE;
                    ApiProvider.foreground = true;
                    SignInController cont = ApiProvider.signIn();
                    WebPlayerTask task = new WebPlayerTask(cont, (byte) 9);
                    cont.mainHandler.post(task);
                    return;
                }
                ApiProvider apiProvider2 = ApiProvider.INSTANCE;
                ApiProvider.foreground = false;
                // Going to the background posts a reload only when a start is pending; otherwise
                // nothing is scheduled.
                if (ApiProvider.pendingStart) {
                    SignInController cont2 = ApiProvider.signIn();
                    DelayedReload login = new DelayedReload(cont2, 4000L);
                    cont2.mainHandler.post(login);
                    return;
                }
                return;
            }
            case 1: {
                PlaybackController ctrl = PlaybackController.INSTANCE;
                LinkState state = (LinkState) PlaybackController.currentItemFlow.getValue();
                PlayerStateCopy playerState = (PlayerStateCopy) PlaybackController.queueStateFlow.getValue();
                SongsModel item;
                // With flag set, the state's song is used, then the first entry of items followed
                // by queue, else nothing.
                if (flag) {
                    item = state.song;
                    if (item == null) {
                        List currentQueue = playerState.queue;
                        TrackItem next = (TrackItem) ListUtils3.firstOrNull(ListUtils3.concat(playerState.items, currentQueue));
                        item = next != null ? next.song : null;
                    }
                } else {
                    long elapsed = PlaybackController.elapsedMillis();
                    // More than 3000 ms into the track, the action only seeks to 0 and does not
                    // switch tracks.
                    if (elapsed > 3000L) {
                        PlaybackController.seekToStart(0L);
                        return;
                    }
                    // Otherwise the state's fallback song is used, then the queue state's song.
                    SongsModel fallbackSong = state.fallbackSong;
                    if (fallbackSong == null) {
                        fallbackSong = playerState.song;
                    }
                    item = fallbackSong;
                }
                if (item != null) {
                    String uri = item.getUrl();
                    // Only URLs with the spotify: or episode: prefix are played as given. Any
                    // other URL is replaced by a spotify:track: URI built from the track id, e.g.
                    // id abc gives spotify:track:abc, and a blank id ends the action.
                    if (!StringsKt.startsWith(uri, "spotify:", false) && !StringsKt.startsWith(uri, "episode:", false)) {
                        uri = null;
                    }
                    if (uri == null) {
                        if (StringsKt.isBlank(item.getSpotifyTrackId())) {
                            return;
                        }
                        uri = HashUtils.concat("spotify:track:", item.getSpotifyTrackId());
                    }
                    String contextUri = state.contextUri;
                    // A blank context URI is passed as null.
                    String usableContextUri = StringsKt.isBlank(contextUri) ? null : contextUri;
                    PlaybackController.playTrack(ctrl, uri, null, usableContextUri, null, null,
                            PlaybackController.buildUpcomingQueue(item), false, false, 410);
                    return;
                }
                // With no song, the state's raw URI is played; a blank one ends the action.
                String trackUri = state.uri;
                if (StringsKt.isBlank(trackUri)) {
                    return;
                }
                // spotify:episode:X is rewritten to episode:X, e.g. spotify:episode:42 becomes
                // episode:42.
                boolean isEpisode = StringsKt.startsWith(trackUri, "spotify:episode:", false);
                if (isEpisode) {
                    String stripped = StringsKt.removePrefix(trackUri, "spotify:episode:");
                    trackUri = "episode:".concat(stripped);
                }
                String contextUri2 = state.contextUri;
                String usableContextUri2 = StringsKt.isBlank(contextUri2) ? null : contextUri2;
                PlaybackController.playTrack(ctrl, trackUri, null,
                        usableContextUri2, null, null, null, false, false, 442);
                return;
            }
            default: {
                if (flag) {
                    // Any queued keepAliveTask is removed before deciding whether to start a
                    // track.
                    SpeakerKeepAlive.handler.removeCallbacks(SpeakerKeepAlive.keepAliveTask);
                    AudioTrack existing = SpeakerKeepAlive.track;
                    if (existing == null) {
                        long started = SpeakerKeepAlive.Interval;
                        // A new track is built only if none exists and Interval is 0, or at least
                        // 10000 ms of elapsedRealtime have passed since it.
                        if (started == 0L
                                || SystemClock.elapsedRealtime() - started >= 10000L) {
                            int rate = 48000;
                            // Buffer size is the larger of the platform minimum for 48000 Hz, mono
                            // 16-bit PCM (the constants 4 and 2) and 96000 bytes.
                            int minimumByteBufSize = Math.max(
                                    AudioTrack.getMinBufferSize(rate, 4, 2),
                                    32000 * 3);
                            Object builtTrack;
                            try {
                                builtTrack = pm7.constructor_impl(new AudioTrack.Builder()
                                        .setAudioAttributes(new AudioAttributes.Builder()
                                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                .build())
                                        .setAudioFormat(new AudioFormat.Builder()
                                                .setSampleRate(48000)
                                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                                .build())
                                        .setBufferSizeInBytes(minimumByteBufSize)
                                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_POWER_SAVING)
                                        .setTransferMode(AudioTrack.MODE_STREAM)
                                        .build());
                            } catch (Throwable throwable) {
                                builtTrack = ErrorMapper.toFailure(throwable);
                            }
                            // A failed build leaves built null, so no track is stored and no
                            // thread starts.
                            AudioTrack built = (AudioTrack) (!pm7.isFailure_impl(builtTrack) ? builtTrack : obj);
                            if (built != null) {
                                SpeakerKeepAlive.track = built;
                                try {
                                    // If play() throws, the error is reported and the writer
                                    // thread still starts.
                                    built.play();
                                    pm7.constructor_impl(cu9.a);
                                } catch (Throwable playThrowable) {
                                    CrashReporter.report(playThrowable);
                                }
                                Thread keepAliveThread = new Thread(
                                        new KeepAliveWriter(
                                                minimumByteBufSize,
                                                built,
                                                (byte) 6
                                                ), "speaker-keepalive");
                                // As a daemon thread it does not keep the JVM alive.
                                keepAliveThread.setDaemon(true);
                                keepAliveThread.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                AudioTrack playing = SpeakerKeepAlive.track;
                // With flag false and a track present, keepAliveTask is re-posted to run 15000 ms
                // later, replacing any earlier post; with no track nothing happens.
                if (playing != null) {
                    Handler hnd = SpeakerKeepAlive.handler;
                    Runnable task = SpeakerKeepAlive.keepAliveTask;
                    hnd.removeCallbacks(task);
                    hnd.postDelayed(task, 15000L);
                    return;
                }
                return;
            }
        }
    }
}
