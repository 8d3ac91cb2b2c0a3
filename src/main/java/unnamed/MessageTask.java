/*
 * Runs one of many unrelated jobs against a payload. The job is chosen by the type byte fixed at
 * construction, and each branch casts the payload to the class it expects. Types 0 to 28 have
 * their own branch, and any other value treats the payload as a QueuedTask. The jobs include
 * restoring saved view state, turning a watch playback message into now-playing state, Compose
 * semantics and content-capture checks, stepping spring animations by one frame, a countdown, Cast
 * heartbeat and device-list upkeep, a socket accept loop, audio session setup and emoji typeface
 * loading. Branches meet through shared static state such as the PlaybackEngines fields,
 * SocketServer.connectionCount and openSockets, and CastDevices.devices. Type 12 spawns a type 13
 * task for each accepted socket, and type 6 posts the handler's frame task again while animations
 * remain.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.webkit.WebView;

import app.galnezo.extensions.ExtensionRuntime;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class MessageTask implements Runnable {
    /**
     * Selects the branch of run; it must agree with the runtime class of payload, or the cast in
     * that branch throws ClassCastException.
     */
    public final byte type;
    /**
     * Object the selected branch casts and acts on, such as a Socket for type 13 or a WebView for
     * type 25.
     */
    public final Object payload;

    /**
     * General constructor: callers pair a payload with the type whose branch expects that
     * payload's class, as case 12 does with a Socket and type 13.
     */
    public MessageTask(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The schedule argument is not stored; the task is fixed to type 24, whose branch delivers the
     * ut6 message and then calls its a(true) even when delivery throws.
     */
    public MessageTask(ScheduleOwner schedule, ut6 message) {
        type = 24;
        this.payload = message;
    }

    /**
     * Type 27 job: fetches the font described by the FontRequestHolder payload, builds a Typeface
     * plus emoji metadata from it, and reports the result to the holder's loadCallback. Any
     * throwable along the way, including the RuntimeException for a nonzero result code, ends in
     * onError instead, and cleanUp runs after either outcome.
     */
    private final void loadEmojiTypeface() {
        FontRequestHolder holder = (FontRequestHolder) payload;

        // A null callback means nothing is waiting for the result, so the fetch is skipped
        // entirely; the check holds the same lock the callback is later read under.
        synchronized (holder.lock) {
            if (holder.loadCallback == null) {
                return;
            }
        }

        try {
            FontRequestResult result = holder.fetchFont();

            int resultCode = result.resultCode;
            if (resultCode == 2) {
                Object obj;
                obj = holder.lock;
                synchronized (obj) {
                }
            }

            // Only code 0 proceeds; code 2 and every other nonzero code are thrown here and routed
            // to onError by the outer catch, with the code in the message.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Flow2 config;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                // The typeface and the mapped font file come from the same fetched result; both
                // must be non-null before the metadata is read, otherwise "Unable to open file."
                // goes to onError.
                Typeface typeface = TypefaceBuilder.createFromFonts(holder.context, new FontRequestResult[]{result}, 0);
                MappedByteBuffer mappedByteBuffer = AppHelpers.mapUriToBuffer(holder.context, result.uri);
                if (mappedByteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    // The inner trace section is closed before the outer one, keeping begin and
                    // end calls paired even when reading the metadata throws.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    config = new Flow2(typeface, MetadataReader.read(mappedByteBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }

            // The callback is read again under the lock because it may have become null since the
            // first check; a null one just drops the built config.
            synchronized (holder.lock) {

                BackgroundModifier initCallback = holder.loadCallback;
                if (initCallback != null) {
                    initCallback.onSuccess(config);
                }

            }
            // cleanUp runs outside the lock, on the success path here and on the failure path in
            // the catch below.
            holder.cleanUp();
        } catch (Throwable t) {
            synchronized (holder.lock) {

                BackgroundModifier initCallback = holder.loadCallback;
                if (initCallback != null) {
                    initCallback.onError(t);
                }
            }
            holder.cleanUp();
        }
    }

    @Override
    public final void run() {
        // Each branch casts payload to its own class and returns, so nothing runs after the
        // switch.
        byte accessFlags = type;
        switch (accessFlags) {
            // Restores the saved view-state bundle into the view lifecycle owner's saved-state
            // controller.
            case 0: {
                ExtraDataVerifier bswapCV = (ExtraDataVerifier) payload;
                ViewModelStoreOwnerDelegate viewModelStoreOwnerDelegate = bswapCV.mViewLifecycleOwner;
                Bundle savedStateRegistry = bswapCV.mSavedViewRegistryState;
                viewModelStoreOwnerDelegate.savedStateController.performRestore(savedStateRegistry);
                // Clearing the bundle after the restore means a second run passes null to
                // performRestore instead of the old state.
                bswapCV.mSavedViewRegistryState = null;
                return;
            }
            case 1: {
                ((Callback0) payload).call();
                return;
            }
            // Turns a watch playback message, a map of named fields read through
            // PlaybackEngines.findContent, into the current now-playing state, or clears that
            // state when playback stopped.
            case 2: {
                vf4 message = (vf4) payload;
                String playingState = "playing";
                // Any pending timeout from an earlier message is cancelled first; it is re-armed
                // below only for a playing track with a known duration.
                PlaybackEngines.mainHandler.removeCallbacks(PlaybackEngines.emptyState);
                String stopped = PlaybackEngines.findContent(message, "stopped");
                // The track path is taken only when "stopped" is not exactly "true" and the uri is
                // present and passes the h59.y0 check; otherwise control falls to the clearing
                // code after this block.
                if (!StringUtils3.areEqual(stopped, "true")) {
                    String uri = PlaybackEngines.findContent(message, "uri");
                    if (uri != null && !h59.y0(uri)) {
                        String uri1 = PlaybackEngines.findContent(message, "uri");
                        uri1.getClass();

                        String durationText = PlaybackEngines.findContent(message, "durationMs");
                        long durationMs;
                        Long parsedDuration;
                        // Missing or unparsable numbers fall back to 0: a durationMs of "abc"
                        // gives null from o59.k0 and so a duration of 0, which also disables the
                        // timeout below.
                        if (durationText != null && (parsedDuration = o59.k0(10, durationText)) != null) {
                            durationMs = parsedDuration;
                        } else {
                            durationMs = 0L;
                        }

                        String positionText = PlaybackEngines.findContent(message, "positionMs");
                        long position;
                        Long parsedPosition;
                        if (positionText != null && (parsedPosition = o59.k0(10, positionText)) != null) {
                            position = parsedPosition;
                        } else {
                            position = 0L;
                        }
                        // Playing is true only for the exact text "true"; a missing field counts
                        // as paused.
                        boolean isPlaying = StringUtils3.areEqual(PlaybackEngines.findContent(message, "playing"), "true");

                        // The artists entry is used only when it is an oe4; inside it, only dg4
                        // elements with non-null content become names, so other elements are
                        // dropped rather than failing the message.
                        Object artistsName = ((Map) message).get("artists");
                        Iterable artistsArray;
                        if (artistsName instanceof oe4) {
                            artistsArray = (oe4) artistsName;
                        } else {
                            artistsArray = null;
                        }

                        List artists;
                        if (artistsArray != null) {
                            ArrayList result = new ArrayList<>();
                            artists = result;
                            for (bf4 el : (Iterable<bf4>) artistsArray) {
                                dg4 artist;
                                String content;
                                if (el instanceof dg4) {
                                    artist = (dg4) el;
                                } else {
                                    artist = null;
                                }

                                if (artist != null) {
                                    content = artist.getContent();
                                } else {
                                    content = null;
                                }

                                if (content != null) {
                                    result.add(content);
                                }
                            }
                        } else {
                            artists = null;
                        }

                        // Without a usable artists entry the list falls back to h22.INSTANCE
                        // instead of null.
                        List artistNames = artists == null ? h22.INSTANCE : artists;

                        String spotificId = uri1;
                        // Only a uri accepted by o59.h0 against "spotify:track:" yields an
                        // external id; any other uri gives the empty map EmptyBody.INSTANCE.
                        if (!o59.h0(spotificId, "spotify:track:", false)) {
                            spotificId = null;
                        }

                        Map id;
                        if (spotificId != null) {
                            // h59.Q0 derives the track value from the uri, which is stored under
                            // the "spotify" key.
                            String track = h59.Q0(spotificId, ':', spotificId);
                            id = td5.R(new Pair2("spotify", track));
                        } else {
                            id = null;
                        }
                        Map externalIds;
                        if (id == null) {
                            externalIds = EmptyBody.INSTANCE;
                            externalIds.getClass();
                        } else {
                            externalIds = id;
                        }

                        // A missing name becomes an empty string, so the Track3 built here gets a
                        // non-null name.
                        String name = PlaybackEngines.findContent(message, "name");
                        if (name == null) {
                            name = "";
                        }

                        Track3 track = new Track3(externalIds, name, artistNames, durationMs, 2);

                        // The new state is stored with the elapsed-realtime reading taken at
                        // receipt, alongside the reported position and duration.
                        PlaybackEngines.lastEngineKey = new ErrorReportSink(
                                new LocalNowState(track, true, isPlaying, position, durationMs, null, false, isPlaying, 1.0F, false, null, null, ""),
                                SystemClock.elapsedRealtime(),
                                (byte) 0
                        );

                        Log2 log = Log2.INSTANCE;
                        String trackName = PlaybackEngines.findContent(message, "name");

                        String sState = !isPlaying ? "paused" : playingState;

                        // Integer division floors the logged value: a position of 61999 ms logs as
                        // 61 s.
                        long seconds = position / 1000L;

                        Log2.log(CrashReporter.concat("watch plays ", trackName, " (", sState, " at ").append(seconds).append(" s)").toString());

                        // While local playback is active the state is still stored above, but it
                        // is not published and no timeout is scheduled; the earlier
                        // removeCallbacks leaves none pending.
                        boolean forcedPlayback = (Boolean) LocalPlayback.active.getValue();
                        if (forcedPlayback) return;

                        ConfigFlow state = PlaybackEngines.currentEngine();
                        LocalNowState nowState = PlaybackEngines.currentNowState();
                        nowState.getClass();
                        state.publish(nowState);

                        // The timeout fires one minute after the reported track end: duration
                        // 200000 and position 50000 give 150000 + 60000 = 210000 ms. A position
                        // past the end clamps the remainder to 0, giving 60000 ms.
                        if (isPlaying && durationMs > 0L) {
                            Handler handler = PlaybackEngines.mainHandler;
                            Action2 action = PlaybackEngines.emptyState;
                            long delay = durationMs - position;
                            handler.postDelayed(action, (delay < 0L ? 0L : delay) + 60_000L);
                        }
                        return;
                    }
                }

                // Stopped or uri-less messages act only if a stored state exists, so a second stop
                // message in a row finds null and does not stop the engine again.
                if (PlaybackEngines.lastEngineKey != null) {
                    PlaybackEngines.lastEngineKey = null;
                    // With local playback active the stored state is dropped, but the current
                    // engine is left running.
                    if (!(Boolean) LocalPlayback.active.getValue()) {
                        PlaybackEngines.currentEngine().stop("the watch stopped", true);
                    }
                }
                return;
            }
            case 3: {
                ComposeAccessibilityDelegate owner1 = (ComposeAccessibilityDelegate) payload;

                // Compose semantics check: layout is brought up to date before the semantics tree
                // is compared, each step in its own trace section.
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    owner1.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    owner1.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The flag is cleared only after both steps complete normally.
                owner1.checkingForSemanticsChanges = false;
                return;
            }
            case 4: {
                ContentCaptureTracker owner = (ContentCaptureTracker) payload;
                // Disabled content capture returns before any trace section is opened, leaving
                // checkPending unchanged.
                if (!owner.isEnabled()) {
                    return;
                }

                Trace.beginSection("ContentCapture:changeChecker");
                try {
                    ComposeRootView rootView = owner.view;
                    rootView.measureAndLayout(true);
                    // Ids from the previous pass are scanned; each one absent from the current
                    // nodes gets a VIEW_DISAPPEAR event and a change signal.
                    PackedIntSet ids = owner.previousIds;
                    int[] similarityLimit = ids.elements;
                    long[] metadata = ids.metadata;

                    // walk the occupied slots of the packed set, eight per metadata word
                    int lastGroup = metadata.length - 2;
                    // A metadata array shorter than 2 gives a negative last group and skips the
                    // scan.
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // A group is examined only when this mask test does not equal the full
                            // high-bit pattern; other groups are passed over without reading any
                            // slot.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Groups before the last scan 8 slots; the last scans 7, since ~0
                                // >>> 31 is 1. With 3 metadata words, lastGroup is 1: group 0
                                // reads 8 slots and group 1 reads 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; ++slot) {
                                    // The low byte of the shifted word describes the current slot;
                                    // a value below 128 marks a live entry.
                                    if ((word & 0xFFL) < 128L) {
                                        // Slot index is group * 8 + slot, so group 1 slot 2 reads
                                        // elements[10].
                                        int k = similarityLimit[(group << 3) + slot];
                                        if (!owner.currentNodes().containsKey(k)) {
                                            owner.pendingEvents.add(
                                                    new CaptureEvent(k,
                                                    owner.eventTime,
                                                    CaptureEventType.VIEW_DISAPPEAR,
                                                    null));
                                            owner.changeSignal.trySend(cu9.a);
                                        }

                                    }

                                    word >>= 8;
                                }

                                // A group shorter than 8 slots is the last one, so the scan stops
                                // after it.
                                if (slotCount != 8) {
                                    break;
                                }
                            }

                            if (group == lastGroup) {
                                break;
                            }

                            ++group;
                        }
                    }

                    // Disappear events are queued before appear events, and both run before the
                    // node cache and snapshot are replaced, since the comparisons read the
                    // previous state.
                    Trace.beginSection("ContentCapture:sendAppearEvents");
                    try {
                        owner.sendAppearEvents(rootView.getSemanticsOwner().getUnmergedRootNode(), owner.previousRoot);
                    } finally {
                        Trace.endSection();
                    }

                    owner.updateNodeCache(owner.currentNodes());
                    owner.updateSnapshot();
                    // checkPending is cleared before the outer finally closes the changeChecker
                    // section.
                    owner.checkPending = false;
                    return;
                } finally {
                    Trace.endSection();
                }
            }
            case 5: {
                zi.e((AccountState) payload);
                return;
            }
            case 6: {
                // Spring frame step: the handler comes from the payload's handlerRef, and each
                // live animation in its list is advanced to the current uptime.
                FrameAnimationHandler owner4 = (FrameAnimationHandler) ((FrameAnimationHandler) payload).handlerRef.n;
                long currentTime = SystemClock.uptimeMillis();
                ArrayList animations = owner4.animations;
                long now = SystemClock.uptimeMillis();

                // The list size is re-read on every iteration; finished animations are nulled
                // rather than removed, so indices stay stable during the loop.
                for (int index = 0; index < animations.size(); index++) {
                    SpringAnimator animation = (SpringAnimator) animations.get(index);
                    if (animation != null) {
                        AnimationDelayMap delays = owner4.delayedStartTimes;
                        Long startTime = (Long) delays.get(animation);
                        // An animation with a recorded delayed start waits until that time has
                        // passed; its entry is then removed so later frames skip this check.
                        if (startTime != null) {
                            if (startTime >= now) {
                                continue;
                            }

                            delays.remove(animation);
                        }

                        long lastFrame = animation.lastFrameTime;
                        // A zero lastFrameTime marks the first frame: only the time is recorded
                        // and the current value applied, with no physics step.
                        if (lastFrame == 0L) {
                            animation.lastFrameTime = currentTime;
                            animation.setPropertyValue(animation.value);
                        } else {
                            animation.lastFrameTime = currentTime;
                            float durationScale = FrameAnimationHandler.getInstance().durationScale;
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // becomes 32 ms; a scale of 0 uses 2147483647 ms instead of dividing
                            // by zero.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((currentTime - lastFrame) / durationScale);
                            boolean resetPosition = animation.endRequested;
                            float pending = animation.pendingPosition;

                            boolean terminate;
                            // An end request jumps to the final position, first adopting any
                            // pending position, and finishes with zero velocity.
                            if (resetPosition) {
                                if (pending != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pending;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                }

                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0F;
                                animation.endRequested = false;
                                terminate = true;
                            } else {
                                SpringModel node = animation.spring;
                                float startValue = animation.value;
                                float startVelocity = animation.velocity;
                                float newValue;
                                if (pending != Float.MAX_VALUE) {
                                    // With a pending target the step is split: half the time runs
                                    // toward the old final position, then the pending one becomes
                                    // final and the rest is run. A delta of 17 ms gives two steps
                                    // of 8 ms.
                                    long halfDelta = deltaTime / 2L;
                                    SpringState s = node.updateValues(startValue, startVelocity, halfDelta);
                                    SpringModel nextNode = animation.spring;
                                    nextNode.finalPosition = animation.pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                    SpringState s2 = nextNode.updateValues(s.value, s.velocity, halfDelta);
                                    newValue = s2.value;
                                    animation.value = newValue;
                                    animation.velocity = s2.velocity;
                                } else {
                                    SpringState s = node.updateValues(startValue, startVelocity, deltaTime);
                                    newValue = s.value;
                                    animation.value = newValue;
                                    animation.velocity = s.velocity;
                                }

                                // The value is clamped to the float range before the rest test.
                                float minimumVisibleChange = animation.value = Math.min(animation.value = Math.max(newValue, -3.4028235E38F), Float.MAX_VALUE);
                                float velocity = animation.velocity;
                                SpringModel spring = animation.spring;
                                spring.getClass();
                                // The spring comes to rest only when both its speed and its
                                // distance to the final position are under their thresholds; it
                                // then snaps exactly onto the final position.
                                if (!(Math.abs(velocity) < spring.velocityThreshold)
                                        || !(Math.abs(minimumVisibleChange - (float) spring.finalPosition) < spring.valueThreshold)) {
                                    terminate = false;
                                } else {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    terminate = true;
                                }
                            }

                            // The value is clamped again before being written to the animated
                            // property.
                            animation.setPropertyValue(animation.value = Math.max(animation.value = Math.min(animation.value, Float.MAX_VALUE), -3.4028235E38F));

                            // A finished animation stops running and is taken off the shared
                            // handler's list by nulling its slot and marking the list dirty, which
                            // defers the removal until after the loop.
                            if (terminate) {
                                ArrayList t = animation.endListeners;
                                animation.running = false;
                                FrameAnimationHandler anim = FrameAnimationHandler.getInstance();
                                anim.delayedStartTimes.remove(animation);
                                ArrayList mtemp = anim.animations;
                                int position = mtemp.indexOf(animation);
                                if (position >= 0) {
                                    mtemp.set(position, null);
                                    anim.listDirty = true;
                                }

                                // Resetting lastFrameTime makes a restart begin with a first-frame
                                // step again.
                                animation.lastFrameTime = 0L;

                                for (int listener = 0; listener < t.size(); ++listener) {
                                    if (t.get(listener) != null) {
                                        t.get(listener).getClass();
                                        LayoutOwner.fail();

                                        return;
                                    }
                                }

                                // Null end listeners are pruned from the back, so removals do not
                                // shift indices not yet visited.
                                for (int listener = t.size() - 1; listener >= 0; --listener) {
                                    if (t.get(listener) == null) {
                                        t.remove(listener);
                                    }
                                }
                            }
                        }
                    }
                }

                // Nulled slots are compacted only after the frame loop, again walking from the
                // back.
                if (owner4.listDirty) {
                    for (int i6 = animations.size() - 1; i6 >= 0; i6--) {
                        if (animations.get(i6) == null) {
                            animations.remove(i6);
                        }
                    }

                    // On API 33 and above an empty list also unregisters the duration-scale
                    // listener and drops the reference to it.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        zr scaleListenerRef = owner4.durationScaleListenerRef;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleObserver) scaleListenerRef.n);
                        scaleListenerRef.n = null;
                    }

                    owner4.listDirty = false;
                }

                // Another frame callback is posted only while animations remain, so the loop stops
                // by itself once all have finished.
                if (animations.size() > 0) {
                    zr e = owner4.choreographerRef;
                    MessageTask task = owner4.frameTask;
                    ((Choreographer) e.n).postFrameCallback(new DelayedFrameTask(task));
                    return;
                }

                return;
            }
            case 7: {
                // Countdown step: each run takes one from remaining under the lock; a cancelled
                // countdown is left untouched.
                PendingCountdown countDownLatch = (PendingCountdown) payload;
                Object lock = countDownLatch.lock;
                synchronized (lock) {
                    if (countDownLatch.cancelled) {
                        return;
                    }

                    long count = countDownLatch.remaining -= 1L;
                    // Reaching exactly 0 calls finish; going below 0, as when remaining is already
                    // 0, records an IllegalStateException as the failure instead. With remaining
                    // 1, a first run finishes and a second run fails.
                    if (count <= 0L) {
                        if (count < 0L) {
                            IllegalStateException exception = new IllegalStateException();
                            Object lockk = countDownLatch.lock;
                            // The same lock is entered again here; Java monitors are reentrant, so
                            // the thread already holding it does not block.
                            synchronized (lockk) {
                                countDownLatch.failure = exception;
                            }
                        } else {
                            countDownLatch.finish();
                        }
                    }

                    return;
                }
            }
            case 8: {
                SheetStateTask view = (SheetStateTask) payload;
                // The sheet is moved to state 3 only when its settings ask to expand on show.
                if (view.settings.expandOnShow) {
                    MapViewLifecycle2 mapViewLifecycle = view.sheet.behavior;
                    mapViewLifecycle.setState(3, false);
                }

                return;
            }
            case 9: {
                ((CarouselLayoutManager) payload).m0();
                return;
            }
            case 10: {
                CastChannel owner = (CastChannel) payload;
                // Cast heartbeat: a closed channel does nothing, and one silent for more than
                // 20000 ms is failed with an IOException instead of being pinged.
                if (owner.closed) {
                    return;
                }

                long now = System.currentTimeMillis();
                // Wall-clock time is compared with lastMessageAt: a last message 25000 ms ago
                // fails the channel, one 15000 ms ago sends a PING.
                if (now - owner.lastMessageAt > 20000L) {
                    owner.fail(new IOException("no answer for 20 s"));
                    return;
                }

                // Errors while building or sending the PING are caught and passed to
                // CrashReporter.createFailure, so this branch does not throw them.
                try {
                    JSONObject jSONObject = new JSONObject().put("type", "PING");
                    jSONObject.getClass();
                    owner.sendMessage("receiver-0", "urn:x-cast:com.google.cast.tp.heartbeat", jSONObject);
                    pm7.constructor_impl(cu9.a);
                } catch (Throwable throwable) {
                    CrashReporter.createFailure(throwable);
                }

                return;
            }
            case 11: {
                // Adds or replaces a discovered Cast device in the shared device list, matching on
                // id.
                CastDevice event = (CastDevice) payload;
                StateList devices = CastDevices.devices;

                //region find index of the device
                int index = -1;
                // The list is walked through its ListIterator cast to StateListIterator; index
                // stays -1 when no id matches.
                int i = 0;
                ListIterator iterator = devices.listIterator();
                while (true) {
                    StateListIterator iterator_ = (StateListIterator) iterator;
                    if (iterator_.hasNext()) {
                        if (((CastDevice) iterator_.next()).id.equals(event.id)) {
                            index = i;
                            break;
                        } else {
                            ++i;
                        }
                    } else {
                        break;
                    }
                }
                //endregion

                if (index >= 0) {
                    // A known id is replaced in place, keeping its position, and nothing is
                    // logged.
                    devices.set(index, event);
                } else {
                    // A new device is appended and logged with the list size after the append.
                    devices.add(event);

                    CastDevices instance = CastDevices.INSTANCE;
                    String model = event.model;
                    // A model that fails the h59.y0 check is logged as "unknown model".
                    if (h59.y0(model)) {
                        model = "unknown model";
                    }

                    int size = devices.size();
                    String message = "found a Cast device: " + model + " (" + size + " in all)";

                    CastDevices.log(message);
                }

                return;
            }
            case 12: {
                ServerSocket server = (ServerSocket) payload;
                // Accept loop: runs on the calling thread until the server socket closes, handing
                // each accepted connection to the executor as a type 13 task.
                while (!server.isClosed()) {
                    Socket socket;
                    try {
                        socket = server.accept();
                    } catch (IOException e) {
                        // An accept failure, including the one raised when the socket is closed
                        // while waiting, ends the loop.
                        return;
                    }

                    AtomicInteger count = SocketServer.connectionCount;
                    // refuse connections beyond the limit
                    if (count.get() >= 8) {
                        // A refused socket is closed at once; a failure while closing goes to
                        // CrashReporter.createFailure and the loop goes on.
                        try {
                            socket.close();
                            pm7.constructor_impl(cu9.a);
                            continue;
                        } catch (Throwable t) {
                            CrashReporter.createFailure(t);
                            continue;
                        }
                    }
                    // The count is raised here, before the task starts, and lowered by the type 13
                    // task when it ends, so it covers a connection from acceptance until its task
                    // finishes.
                    count.incrementAndGet();
                    SocketServer.executor.execute(new MessageTask(socket, (byte) 13));
                }

                return;
            }
            case 13: {
                Socket socket = (Socket) payload;
                // Connection task: the socket is listed in openSockets while serve runs, and the
                // count taken by the accept loop is released in the outer finally even if
                // registration or serve throws.
                AtomicInteger count = SocketServer.connectionCount;
                try {
                    SocketServer server = SocketServer.INSTANCE;
                    socket.getClass();
                    ConcurrentHashMap.KeySetView set = SocketServer.openSockets;
                    set.getClass();
                    set.add(socket);
                    try {
                        SocketServer.serve(socket);
                    } finally {
                        // Removal sits in finally, so a failing serve does not leave the socket
                        // listed.
                        set.remove(socket);
                    }
                } finally {
                    count.decrementAndGet();
                }

                return;
            }
            case 14: {
                RunnableSlot handler = (RunnableSlot) payload;
                // Runs the slot's pending runnable once; the slot is cleared only after it
                // returns, so a runnable stored during the run is cleared too, and one that throws
                // stays stored.
                Runnable delayedRunnable = handler.pending;
                if (delayedRunnable != null) {
                    delayedRunnable.run();
                    handler.pending = null;
                }

                return;
            }
            case 15: {
                j01.c((j01) payload);
                return;
            }
            case 16: {
                PlayerEventCollector dispatcher = (PlayerEventCollector) payload;
                // The event with code 1028 is sent before the listener set is released.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventAction((byte) 3));
                dispatcher.listeners.release();

                return;
            }
            case 17: {
                IdleTracker cat = (IdleTracker) payload;
                // After 300000 ms (five minutes) of idle time the UI state is flagged for refresh
                // and the idle counter restarts from 0; a shorter idle time does nothing.
                if (cat.idleMillis >= 300000L) {
                    PlayerUiState dispatcher = (PlayerUiState) cat.stateRef.n;
                    dispatcher.refreshNeeded = true;
                    cat.idleMillis = 0L;
                }

                return;
            }
            case 18: {
                SourceRegistration periodHolder = (SourceRegistration) payload;
                // Release runs once: the released flag makes later runs return early.
                if (periodHolder.released) {
                    return;
                }
                yx1 periodInfo = periodHolder.source;
                // A null source skips its f call, but the registration is still removed from the
                // registry and marked released.
                if (periodInfo != null) {
                    periodInfo.f(periodHolder.token);
                }
                periodHolder.registry.registrations.remove(periodHolder);
                periodHolder.released = true;

                return;
            }
            case 19: {
                ((ResultSink) payload).deliver(null);
                return;
            }
            case 20: {
                ArrayList handlerList = (ArrayList) payload;
                ListenerDispatch.dispatch(4, handlerList);

                return;
            }
            case 21: {
                ((ToggleController) payload).setActive(false);
                return;
            }
            case 22: {
                ((ControllerHost) payload).controller.refresh();
                return;
            }
            case 23: {
                ExoPlayer2 player = (ExoPlayer2) payload;
                AudioSessionState callback = player.audioState;
                Context context = player.context;
                String deviceInfo = PlatformInfo.deviceInfo;
                // A fresh audio session id from the AudioManager is stored on the audio state
                // first, then wrapped in an update for that state's handler.
                Integer sessionId = (Integer) (callback.audioSessionId = SystemServices.audioManager(context).generateAudioSessionId());

                AudioSessionUpdate listenerSet = new AudioSessionUpdate(callback, sessionId, (byte) 0);
                PlaybackHandler mediaCodec = (PlaybackHandler) callback.handler;

                // When the handler's looper thread has died, the update is not posted, though the
                // new id stays stored.
                if (!mediaCodec.handler.getLooper().getThread().isAlive()) {
                    return;
                }

                mediaCodec.post(listenerSet);

                return;
            }
            case 24: {
                // Delivers the ut6 message through its a.t with its c and d fields; a(true) in
                // finally runs whether delivery succeeds or throws.
                ut6 mediaCodec = (ut6) payload;

                try {
                    synchronized (mediaCodec) {
                    }
                    try {
                        mediaCodec.a.t(mediaCodec.c, mediaCodec.d);
                    } finally {
                        mediaCodec.a(true);
                    }
                } catch (PlaybackFailure e) {
                    // A PlaybackFailure is logged with the player's tag and then raised again
                    // through LayoutOwner.raise rather than swallowed.
                    PlayerLog.warn("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    LayoutOwner.raise(e);
                }

                return;
            }
            case 25: {
                ((WebView) payload).destroy();
                return;
            }
            case 26: {
                ExtensionRuntime.runQueued((ExtensionRuntime) payload);
                return;
            }
            case 27: {
                loadEmojiTypeface();
                return;
            }
            case 28: {
                ((PendingUpdate) payload).apply();
                return;
            }
            // Any type outside 0 to 28 lands here and requires a QueuedTask payload.
            default: {
                ((QueuedTask) payload).perform();
                return;
            }
        }
    }
}
