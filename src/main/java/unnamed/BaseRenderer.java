/*
 * Base class for track renderers that runs the Renderer lifecycle: init, then enable, start/stop,
 * disable, and reset or release. The state byte tracks the lifecycle, with 0 for disabled, 1 for
 * enabled and 2 for started, and Checks.check guards every transition. enable binds a SampleStream
 * through replaceStream and then reports the start position to the subclass. readSource pulls
 * samples from that stream, shifts their times by streamOffsetUs and advances lastReadPositionUs.
 * Subclasses must provide onDisabled and onPositionReset and may override the other on* hooks.
 */
package unnamed;

public abstract class BaseRenderer implements Renderer {
    public int index;
    public RendererConfiguration configuration;
    /**
     * Lifecycle byte: 0 is disabled, 1 is enabled and 2 is started. Only enable, start, stop and
     * disable change it.
     */
    public byte state;

    public SampleStream sampleStream;
    public TrackFormat[] formats;
    /**
     * Long.MIN_VALUE is a sentinel meaning an end-of-stream buffer was read; isEnded tests exactly
     * this value.
     */
    public long lastReadPositionUs;
    public boolean streamIsFinal;
    public final SessionListener2 formatHolder;
    /**
     * Set while createRendererException calls supportsFormat, so that a nested error build does
     * not call it again.
     */
    public boolean inErrorCheck;

    public final byte trackType;

    /**
     * The four support fields are ORed together with a constant 128. For example,
     * combineCapabilities(4, 0, 0, 0) gives 132 and all zeros gives 128.
     */
    public static int combineCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int accelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | 128 | accelerationSupport;
    }

    public static boolean isAdaptiveSupport(int mixedMimeTypeSupport, boolean exceedsAdaptationLimit) {
        // Only the low three bits count. A value of 4 always qualifies, and 3 qualifies only when
        // exceedsAdaptationLimit is true.
        int adaptiveSupport = mixedMimeTypeSupport & 7;
        return adaptiveSupport == 4 || (exceedsAdaptationLimit && adaptiveSupport == 3);
    }

    public BaseRenderer(int trackType) {
        byte b = (byte) trackType;
        this.trackType = b;
        this.formatHolder = new SessionListener2((byte) 9, false);
        // Starting at the sentinel makes isEnded report true until enable sets a real position.
        this.lastReadPositionUs = Long.MIN_VALUE;
        this.playbackParameters = Timeline.EMPTY;
    }

    @Override
    public void handleMessage(int what, Object object) {
    }

    @Override
    public final BaseRenderer getSelf() {
        return this;
    }

    @Override
    public final int getTrackType() {
        return this.trackType;
    }

    /**
     * The reported support level is the low three bits of supportsFormat. It falls back to 4 when
     * the format is null, when a build is already in progress, or when supportsFormat throws
     * RendererError.
     */
    public final RendererError createRendererException(Exception cause, TrackFormat format, boolean playbackException, int defaultFormatSupport) {
        int formatSupportWithoutDecryptOnly;
        if (format == null || this.inErrorCheck) {
            formatSupportWithoutDecryptOnly = 4;
        } else {
            // The flag is raised before the call and cleared in finally, so it never stays set
            // after an exception.
            this.inErrorCheck = true;
            try {
                // implementations written in Kotlin may throw it without declaring it
                if (false) {
                    throw (RendererError) null;
                }
                formatSupportWithoutDecryptOnly = supportsFormat(format) & 7;
            } catch (RendererError e) {
                formatSupportWithoutDecryptOnly = 4;
            } finally {
                this.inErrorCheck = false;
            }
        }
        return RendererError.createForRenderer(cause, getName(), this.index, format, formatSupportWithoutDecryptOnly, this.mediaPeriodId, playbackException, defaultFormatSupport);
    }

    public int supportsFormat(TrackFormat format) {
        // Only "application/x-camera-motion" gets format support 4 (result 132); any other MIME
        // type gets 128.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? combineCapabilities(4, 0, 0, 0) : combineCapabilities(0, 0, 0, 0);
    }

    public int supportsMixedMimeTypeAdaptation() {
        return 0;
    }

    @Override
    public boolean isEndOfStream() {
        return isEnded();
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void disable() {
        // Disabling needs the enabled state, so a started renderer must be stopped first.
        Checks.check(this.state == 1);
        this.formatHolder.clear();
        this.state = (byte) 0;
        this.sampleStream = null;
        this.formats = null;
        this.streamIsFinal = false;
        onDisabled();
        // mediaPeriodId is cleared only after onDisabled, so the subclass can still read it in
        // that hook.
        this.mediaPeriodId = null;
    }

    public abstract void onDisabled();

    public Timeline playbackParameters;
    public StreamHandle stream;
    public long startPositionUs;
    public MediaPeriodId mediaPeriodId;
    public RendererListener listener;
    public final Object lock = new Object();

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final void setPlaybackParameters(Timeline playbackParameters) {
        // The reference is replaced only when the new value is not equal to the current one.
        if (!this.playbackParameters.equals(playbackParameters)) {
            this.playbackParameters = playbackParameters;
        }
    }

    @Override
    public final boolean isEnded() {
        // True both after an end-of-stream read and before the first enable, because the
        // constructor uses the same sentinel.
        return this.lastReadPositionUs == Long.MIN_VALUE;
    }

    @Override
    public final void enable(RendererContext configuration, TrackFormat[] elapsedRealtimeEpochOffsetMs, SampleStream stream, long startPositionUs, boolean startIsSynced, boolean mayRenderStartOfStream, long offsetUs, long mediaPeriodOffsetUs, MediaPeriodId mediaPeriodId) {
        // Allowed only from the disabled state. The order matters: onEnabled, then replaceStream,
        // then the positions are set, then onPositionReset.
        Checks.check(this.state == 0);
        this.player = configuration;
        this.mediaPeriodId = mediaPeriodId;
        this.state = (byte) 1;
        onEnabled(startIsSynced, mayRenderStartOfStream);
        replaceStream(elapsedRealtimeEpochOffsetMs, stream, offsetUs, mediaPeriodOffsetUs, mediaPeriodId);
        this.streamIsFinal = false;
        this.startPositionUs = startPositionUs;
        // This overwrites whatever replaceStream may have put here from offsetUs, so reading
        // resumes from the requested start.
        this.lastReadPositionUs = startPositionUs;
        onPositionReset(startPositionUs, startIsSynced);
    }

    public void onEnabled(boolean startIsSynced, boolean mayRenderStartOfStream) {
    }

    public abstract void onPositionReset(long positionUs, boolean joining);

    @Override
    public final void replaceStream(TrackFormat[] formats, SampleStream stream, long offsetUs, long mediaPeriodOffsetUs, MediaPeriodId mediaPeriodId) {
        // Once markStreamFinal has been called, the stream cannot be replaced until resetPosition
        // or disable clears the flag.
        Checks.check(!this.streamIsFinal);
        this.sampleStream = stream;
        this.mediaPeriodId = mediaPeriodId;
        // If the last read hit end of stream, the position restarts at offsetUs, which makes
        // isEnded false again.
        if (this.lastReadPositionUs == Long.MIN_VALUE) {
            this.lastReadPositionUs = offsetUs;
        }
        this.formats = formats;
        // The media-period offset, not offsetUs, is what readSource adds to every sample and
        // subsample time.
        this.streamOffsetUs = mediaPeriodOffsetUs;
        onStreamChanged(formats, offsetUs, mediaPeriodOffsetUs, mediaPeriodId);
    }

    public void onStreamChanged(TrackFormat[] formats, long startPositionUs, long mediaPeriodOffsetUs, MediaPeriodId mediaPeriodId) {
    }

    public RendererContext player;
    public long streamOffsetUs;

    @Override
    public final void markStreamFinal() {
        this.streamIsFinal = true;
    }

    @Override
    public final void init(int index, RendererConfiguration offsetUs, StreamHandle mediaPeriodOffsetUs) {
        this.index = index;
        this.configuration = offsetUs;
        this.stream = mediaPeriodOffsetUs;
    }

    @Override
    public final void release() {
        // Release requires the disabled state.
        Checks.check(this.state == 0);
        onRelease();
    }

    public void onRelease() {
    }

    @Override
    public final void reset() {
        // Reset also requires the disabled state and clears the held format first.
        Checks.check(this.state == 0);
        this.formatHolder.clear();
        onReset();
    }

    public void onReset() {
    }

    @Override
    public final void start() {
        // Allowed only from enabled to started; stop below reverses this.
        Checks.check(this.state == 1);
        this.state = 2;
        onStarted();
    }

    public void onStarted() {
    }

    @Override
    public final void stop() {
        // Stopping requires the started state and returns to enabled.
        Checks.check(this.state == 2);
        this.state = 1;
        onStopped();
    }

    public void onStopped() {
    }

    @Override
    public final SampleStream getSampleStream() {
        return this.sampleStream;
    }

    @Override
    public final void maybeThrowStreamError() {
        SampleStream sampleStream = this.sampleStream;
        // getClass acts as a null check here, so calling this with no bound stream throws
        // immediately.
        sampleStream.getClass();
        sampleStream.maybeThrowError();
    }

    @Override
    public final long getReadingPositionUs() {
        return this.lastReadPositionUs;
    }

    @Override
    public final void resetPosition(long offsetUs) {
        // Seeking clears streamIsFinal, so the stream can be replaced again afterwards.
        this.streamIsFinal = false;
        this.startPositionUs = offsetUs;
        this.lastReadPositionUs = offsetUs;
        onPositionReset(offsetUs, false);
    }

    @Override
    public final boolean isSourceEnded() {
        return this.streamIsFinal;
    }

    /**
     * Returns the stream's code: -4 for a sample buffer, -5 for a format, or other codes
     * unchanged. An end-of-stream buffer becomes -3, which means nothing was read, unless the
     * stream is marked final.
     */
    public final int readSource(SessionListener2 formatHolder, DecoderInputBuffer buffer, int readFlags) {
        SampleStream sampleStream = this.sampleStream;
        sampleStream.getClass();
        int result = sampleStream.read(formatHolder, buffer, readFlags);
        if (result == -4) {
            // Flag 4 is treated as end of stream. It sets the sentinel even when -3 is returned.
            if (buffer.hasFlag(4)) {
                this.lastReadPositionUs = Long.MIN_VALUE;
                return this.streamIsFinal ? -4 : -3;
            }
            // For example, a sample at 1000 with streamOffsetUs 500 becomes 1500, and
            // lastReadPositionUs only moves forward to at least 1500.
            long j = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = j;
            this.lastReadPositionUs = Math.max(this.lastReadPositionUs, j);
        } else if (result == -5) {
            TrackFormat format = (TrackFormat) formatHolder.value;
            format.getClass();
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE means there is no subsample offset. Any other value is shifted the
            // same way; for example, 200 with offset 500 becomes 700 in a rebuilt TrackFormat.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                TrackFormatBuilder buildUpon = format.buildUpon();
                buildUpon.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                formatHolder.value = new TrackFormat(buildUpon);
            }
        }
        return result;
    }
}
