/*
 * Releases queued video frames in timestamp order. drainFrames repeatedly takes the oldest pending
 * timestamp from timeQueue and asks the renderer what to do with it. Depending on the answer it
 * releases the frame with a release time, hands it to the frame's Y0 call, or stops. As frames
 * pass, offset and size changes tied to their timestamps are looked up in offsetQueue and
 * sizeQueue, and a changed size rebuilds the sink's format before the frame that carries it is
 * released.
 */
package unnamed;

import android.os.SystemClock;

public final class FrameScheduler {
    public final ve0 bufferInfo = new ve0();

    public final zr sink;
    public final jz9 renderer;
    public final qs offsetQueue;
    public final qs sizeQueue;
    public final l02 timeQueue;

    public long startTimeUs;
    public uz9 videoSize;
    public long lastFrameTimeUs;
    public long lastReleaseTimeUs;
    public long lastOffsetUs;

    public FrameScheduler(zr sink, jz9 renderer) {
        this.sink = sink;
        this.renderer = renderer;
        this.offsetQueue = new qs((byte) 3);
        this.sizeQueue = new qs((byte) 3);
        // Ring buffer of pending frame timestamps with a power-of-two capacity.
        l02 timestamps = new l02();
        // 16 is already a power of two, so capacity stays 16 and e becomes 15.
        int capacity = 16;
        if (Integer.bitCount(16) != 1) {
            capacity = Integer.highestOneBit(15) << 1;
        }
        timestamps.b = 0;
        timestamps.c = -1;
        timestamps.d = 0;
        timestamps.f = new long[capacity];
        timestamps.e = capacity - 1;
        this.timeQueue = timestamps;
        this.videoSize = uz9.d;
        // These start at -9223372036854775807, one above Long.MIN_VALUE, and lastFrameTimeUs
        // changes only when drainFrames handles a frame.
        this.startTimeUs = -9223372036854775807L;
        this.lastFrameTimeUs = -9223372036854775807L;
        this.lastReleaseTimeUs = -9223372036854775807L;
    }

    public final void drainFrames(long positionUs, long elapsedMs) {
        zr sink = this.sink;
        mn1 pipeline = (mn1) sink.o;
        while (true) {
            l02 lru = timeQueue;
            // The loop ends once the count d reaches zero. Cases that consume a frame call
            // lru.d(), and cases 0 and 1 use its return value as the key for the size lookup.
            int pending = lru.d;
            if (pending == 0) {
                return;
            }
            if (pending == 0) {
                LayoutOwner.failEmpty();
                return;
            }
            long timeUs = ((long[]) lru.f)[lru.b];
            Long l = (Long) offsetQueue.r(timeUs);
            if (l != null) {
                long offset = l.longValue();
                // renderer.f(2) is called only when the offset mapped to this timestamp differs
                // from the last one seen, so a repeated offset does not trigger it again.
                if (offset != lastOffsetUs) {
                    lastOffsetUs = offset;
                    renderer.f(2);
                }
            }
            // The action code picks the outcome. 0 and 1 release the frame and keep looping. 2 and
            // 3 call Y0 and also keep looping, because the break leaves only the switch. 4 records
            // the timestamp and stops with it still queued. 5 stops without recording anything,
            // and any other value fails with the code as its message.
            int action = renderer.a(timeUs, positionUs, elapsedMs, lastOffsetUs, false, false, bufferInfo);
            switch (action) {
                case 0:
                case 1: {
                    lastFrameTimeUs = timeUs;
                    long userStateReady = lru.d();
                    uz9 size = (uz9) sizeQueue.r(userStateReady);
                    // Only a size that is neither uz9.d nor the current videoSize rebuilds the
                    // format, so a run of identical sizes causes a single format update.
                    if (size != null && !size.equals(uz9.d) && !size.equals(videoSize)) {
                        videoSize = size;
                        ly2 builder = new ly2();
                        builder.t = size.a;
                        builder.u = size.b;
                        builder.m = ao5.p("video/raw");
                        sink.n = new my2(builder);
                        pipeline.h.execute(new ValueTask(sink, size, (byte) 16));
                    }
                    // Action 0 stamps the release with the current System.nanoTime(); action 1
                    // uses the time the renderer wrote into bufferInfo.b.
                    long timeNs = (action == 0)
                            ? System.nanoTime()
                            : bufferInfo.b;
                    // firstRender is read before e is forced to 3, so Task kind 0 is posted only
                    // on the change into state 3, and only when pipeline.d is set.
                    boolean firstRender = renderer.e != 3;
                    renderer.e = 3;
                    renderer.l.getClass();
                    renderer.g = iw9.L(SystemClock.elapsedRealtime());
                    if (firstRender && pipeline.d != null) {
                        pipeline.h.execute(new Task(sink, (byte) 0));
                    }
                    my2 format = (my2) sink.n;
                    // If no size change has produced a format yet, an empty one is built for this
                    // release.
                    if (format == null) {
                        format = new my2(new ly2());
                    }
                    pipeline.i.q(userStateReady, timeNs, format, null);
                    wi5 frame = (wi5) pipeline.c.remove();
                    frame.c.U0(frame.a, frame.b, timeNs);
                    continue;
                }
                case 2:
                case 3: {
                    lastFrameTimeUs = timeUs;
                    lru.d();
                    pipeline.h.execute(new Task(sink, (byte) 1));
                    wi5 frame = (wi5) pipeline.c.remove();
                    frame.c.Y0(frame.a, frame.b);
                    break;
                }
                case 4:
                lastFrameTimeUs = timeUs;
                return;
                case 5:
                return;
                default:
                    CoroutineErrors.fail(String.valueOf(action));
                    return;
            }
        }
    }
}
