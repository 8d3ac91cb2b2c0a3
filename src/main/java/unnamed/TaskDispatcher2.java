/*
 * Wraps one deferred call as a pair of operands plus a numeric kind, and runs it when invoke is
 * called. The constructors fix the kind and store the two operands. invoke switches on the kind,
 * casts first and second to the types that branch expects, and passes them to one private static
 * helper whose result it returns. The helpers cover several areas: building serialization name
 * tables, walking layout semantics, seeking and other playback actions, updating UI state, a HEAD
 * request for content length, a file download and an audio transcode to AAC. Any Throwable from a
 * helper propagates unchanged and unwrapped.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.galnezo.MainActivity;
import app.galnezo.extensions.ExtensionMediaHttp;
import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.SongsModel;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class TaskDispatcher2 implements r13
{
    /**
     * Chooses the switch branch in invoke; it never changes after construction, so one instance
     * always runs the same helper.
     */
    public final byte kind;
    /**
     * First operand, cast in invoke to whatever the branch for kind expects; a mismatch surfaces
     * as a ClassCastException from invoke.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 9 task, which cuts the store's item list at item; the boolean argument is not
     * read.
     */
    public TaskDispatcher2(final ItemStore store, final Item item, final boolean unused) {
        this.kind = 9;
        this.first = store;
        this.second = item;
    }

    /**
     * Builds a kind 29 task; no case matches 29, so invoke sends it to the default branch,
     * updateIndex.
     */
    public TaskDispatcher2(final Integer first, final Integer second) {
        this.kind = 29;
        final IndexStore store = IndexStore.INSTANCE;
        this.first = first;
        this.second = second;
    }

    /**
     * General form in which the caller picks the kind; the two operands must have the runtime
     * types that kind's branch casts to.
     */
    public TaskDispatcher2(final Object value, final Object o, final byte kind) {
        this.kind = kind;
        this.first = value;
        this.second = o;
    }

    /**
     * Builds a kind 16 task, which resolves the current value through resolveCurrent.
     */
    public TaskDispatcher2(final Callback2 callback, final ResultArg arg) {
        this.kind = 16;
        final Platform platform = Platform.INSTANCE;
        this.first = callback;
        this.second = arg;
    }

    /**
     * Kinds 0 to 28 each have their own case; every other value, including the 29 set by the
     * Integer constructor, reaches updateIndex.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return buildNamesMap((n38)this.first, (me4)this.second);
                case 1:
                    return applySemantics((kl4)this.first, (mf7)this.second);
                case 2:
                    return createEntryScope((ep1)this.first, (mn4)this.second);
                case 3:
                    return createViewScope((ep1)this.first, (zi6)this.second);
                case 4:
                    return createPlayerTask((PlayerSource)this.first, (PlayerConfig)this.second);
                case 5:
                    return applyTheme((s13)this.first, (ThemeLook)this.second);
                case 6:
                    return onLoadStatus((MainActivity)this.first, (hx5)this.second);
                case 7:
                    return computeOffset((ky2)this.first, (ae5)this.second);
                case 8:
                    return seekToFraction((vv5)this.first, (hx5)this.second);
                case 9:
                    return truncateAt((ItemStore)this.first, (Item)this.second);
                case 10:
                    return notifyIfIdle((ActionOwner)this.first, (ActiveCallback)this.second);
                case 11:
                    return fetchContentLength((String)this.first, (Map)this.second);
                case 12:
                    return transcodeToAac((File)this.first, (File)this.second);
                case 13:
                    return download((String)this.first, (File)this.second);
                case 14:
                    return toggleLike((ActionHandler4)this.first, (Context)this.second);
                case 15:
                    return openAction((ActionHandler4)this.first, (Navigator)this.second);
                case 16:
                    return resolveCurrent((Callback2)this.first, (ResultArg)this.second);
                case 17:
                    return connectDevice((ConnectDeviceInfo)this.first, (r13)this.second);
                case 18:
                    return clearSelection((e83)this.first, (hx5)this.second);
                case 19:
                    return openContextPage((ContextPageModel)this.first, (r13)this.second);
                case 20:
                    return forEachElement((bx5)this.first, (c31)this.second);
                case 21:
                    return evaluateBlock((mf7)this.first, (zn7)this.second);
                case 22:
                    return addPair((ze8)this.first, (NamedValue)this.second);
                case 23:
                    return setSong((SongsModel)this.first, (hx5)this.second);
                case 24:
                    return submitOption((s13)this.first, (OptionItem)this.second);
                case 25:
                    return selectOption((OptionItem)this.first, (hx5)this.second);
                case 26:
                    return clickTile((v13)this.first, (BrowseTile)this.second);
                case 27:
                    return readInto((mf7)this.first, (g08)this.second);
                case 28:
                    return handlePosition((u18)this.first, (hx5)this.second);
                default:
                    return updateIndex((Integer)this.first, (Integer)this.second);
            }
        }
        catch (Throwable error) {
            // Passing the error through rethrow keeps checked exceptions, such as the IOException
            // or InterruptedException from transcodeToAac, from being wrapped even though invoke
            // declares none.
            throw rethrow(error);
        }
    }

    /**
     * The unchecked cast to the type parameter T erases at run time, so any Throwable is thrown as
     * it is; the RuntimeException return type only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Maps each alias from an element's qf4 annotation to that element's index, in insertion
     * order. An element is used only when exactly one qf4 annotation is present and it has a
     * non-null names array. For example, element 0 with names {"a","b"} and element 1 with {"c"}
     * give a→0, b→0, c→1. If element 1 also listed "a", a ze4 naming both elements would be thrown
     * instead.
     */
    private static Map buildNamesMap(final n38 descriptor, final me4 json) {
        Map names = new LinkedHashMap<>();
        mw0.Q(json, descriptor);
        for (int count = descriptor.e(), i = 0; i < count; ++i) {
            final Iterable annotations = descriptor.g(i);
            final ArrayList list = new ArrayList<>();
            for (final Object annotation : annotations) {
                if (annotation instanceof qf4) {
                    list.add(annotation);
                }
            }
            qf4 jsonNames;
            if (list.size() == 1) {
                jsonNames = (qf4)list.get(0);
            }
            else {
                jsonNames = null;
            }
            if (jsonNames != null) {
                final String[] aliases = jsonNames.names();
                if (aliases == null) {
                    continue;
                }
                for (final String alias : aliases) {
                    String kindName;
                    // The wording of the duplicate-name error depends on the descriptor's kind:
                    // "enum value" when it matches r38.g, otherwise "property".
                    if (yb4.m(descriptor.getKind(), r38.g)) {
                        kindName = "enum value";
                    }
                    else {
                        kindName = "property";
                    }
                    if (!names.containsKey(alias)) {
                        names.put(alias, i);
                    }
                    else {
                        final StringBuilder sb = new StringBuilder("The suggested name '");
                        sb.append(alias);
                        sb.append("' for ");
                        sb.append(kindName);
                        sb.append(" ");
                        sb.append(descriptor.f(i));
                        sb.append(" is already one of the names for ");
                        sb.append(kindName);
                        sb.append(" ");
                        // Looks up the index already stored for the clashing alias, so the message
                        // names the element that claimed it first.
                        sb.append(descriptor.f(((Number)sd5.S(alias, names)).intValue()));
                        sb.append(" in ");
                        sb.append(descriptor);
                        final String message = sb.toString();
                        throw new ze4(a53.q(-1, message, null, null, null), message, -1, null, null, null);
                    }
                }
            }
        }
        // When no element contributes an alias, i22.INSTANCE is returned in place of the empty
        // map.
        if (names.isEmpty()) {
            names = i22.INSTANCE;
        }
        return names;
    }

    // Walks the semantics nodes of the chain and applies them to the configuration held in configRef.
    private static cu9 applySemantics(final kl4 layoutNode, final mf7 configRef) {
        final z56 chain = layoutNode.S;
        // Bit 8 on chain.f.p is checked first; if it is clear, no node is visited and the config
        // holder is left untouched.
        if ((chain.f.p & 8) != 0) {
            for (jq5 head = chain.e; head != null; head = head.q) {
                // Only nodes whose own flags include bit 8 start a walk; the others are skipped as
                // the head moves along q.
                if ((head.o & 8) != 0) {
                    jq5 current = head;
                    lx5 stack = null;
                    while (current != null) {
                        if (current instanceof l28) {
                            final l28 semanticsNode = (l28)current;
                            // When N() is true, a fresh i28 with p set replaces the config in
                            // configRef, and the nodes after it write into that new config.
                            if (semanticsNode.N()) {
                                final i28 config = new i28();
                                configRef.element = config;
                                config.p = true;
                            }
                            if (semanticsNode.c1()) {
                                ((i28)configRef.element).o = true;
                            }
                            // Z0 receives whichever config configRef holds at that moment, which
                            // is either the one passed in or the newest one created above.
                            semanticsNode.Z0((v28)configRef.element);
                        }
                        else if ((current.o & 8) != 0 && current instanceof yn1) {
                            // A yn1 node is a branch point: its delegate list, linked through r,
                            // is scanned for children with bit 8.
                            jq5 delegate = ((yn1)current).B;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.r) {
                                if ((delegate.o & 8) != 0) {
                                    // The first matching delegate becomes current without any
                                    // stack. A second match pushes both current and itself onto a
                                    // lazily created 16-slot lx5, and later matches are pushed as
                                    // well.
                                    if (++count == 1) {
                                        current = delegate;
                                    }
                                    else {
                                        if (stack == null) {
                                            stack = new lx5(new jq5[16]);
                                        }
                                        if (current != null) {
                                            stack.b(current);
                                            current = null;
                                        }
                                        stack.b(delegate);
                                    }
                                }
                            }
                            // With exactly one match the walk continues straight into it. With
                            // zero or several matches, the next node comes from fh1.S(stack), and
                            // the inner loop ends once that yields null.
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = fh1.S(stack);
                    }
                }
            }
        }
        return cu9.a;
    }

    /**
     * Pairs the entry's value with an l13 built from owner.d.f's current value, and returns both
     * with owner in an rm4.
     */
    private static rm4 createEntryScope(final ep1 entry, final mn4 owner) {
        final qm4 value = (qm4)entry.getValue();
        final l13 holder = new l13((va4)owner.d.f.getValue(), value);
        return new rm4(owner, value, holder);
    }

    /**
     * Same as createEntryScope, but for a zi6 owner and an li6 value, producing an mi6.
     */
    private static mi6 createViewScope(final ep1 entry, final zi6 owner) {
        final li6 value = (li6)entry.getValue();
        final l13 holder = new l13((va4)owner.d.f.getValue(), value);
        return new mi6(owner, value, holder);
    }

    /**
     * i22.INSTANCE is passed through requireNonNull, so a null there throws before PlayerTask is
     * built.
     */
    private static PlayerTask createPlayerTask(final PlayerSource playerSource, final PlayerConfig playerConfig) {
        return new PlayerTask(playerSource, Objects.requireNonNull(i22.INSTANCE), playerConfig);
    }

    private static cu9 applyTheme(final s13 setThemeDark, final ThemeLook themeLook) {
        setThemeDark.invoke(themeLook);
        return cu9.a;
    }

    /**
     * A FAILED status posts a RunnableDispatcher of kind 13 to the API client's handler. Any other
     * status turns the activity's loading flag off and starts the client instead.
     */
    private static cu9 onLoadStatus(final MainActivity activity, final u29 status) {
        if ((LoadStatus)status.getValue() == LoadStatus.FAILED) {
            final ApiProvider provider = ApiProvider.INSTANCE;
            final ApiClient client = ApiProvider.getClient();
            client.handler.post(new RunnableDispatcher(client, (byte)13));
        }
        else {
            activity.setLoading(false);
            final ApiProvider provider = ApiProvider.INSTANCE;
            ApiProvider.getClient().start();
        }
        return cu9.a;
    }

    /**
     * Returns a third of layoutNode.F's height, wrapped by md1.P; for example, a height of 300
     * gives 100. The density lookup and the E.h() call do not feed into the result.
     */
    private static Object computeOffset(final ky2 owner, final ae5 layoutNode) {
        final uo1 density = fh1.Y(layoutNode).L;
        layoutNode.E.h();
        final int height = layoutNode.F.h();
        return md1.P(0.33333334f * height);
    }

    /**
     * The fraction is multiplied by the current duration and cast to long, which truncates; for
     * example, 0.25 × 200000 seeks to 50000. The drag flag is cleared only after the seek call
     * returns.
     */
    private static cu9 seekToFraction(final vv5 fraction, final hx5 dragging) {
        final Platform platform = Platform.INSTANCE;
        Platform.seekTo((long)(((ek6)fraction).h() * Platform.getDuration()));
        dragging.setValue(Boolean.FALSE);
        return cu9.a;
    }

    private static cu9 truncateAt(final ItemStore itemStore, final Item item) {
        // Holding itemStore.lock makes the read of the item list and the write-back one step with
        // respect to other code that syncs on the same lock.
        synchronized (itemStore.lock) {
            final x29 items = itemStore.items;
            final Iterable iterable = (Iterable)items.getValue();
            final ArrayList list = new ArrayList<>();
            // Keeps only the items that come before the given one.
            for (final Object next : iterable) {
                // The first item equal to the target by yb4.m ends the copy, so [A, B, C] cut at B
                // becomes [A]. If no item matches, every item is copied and the list keeps its
                // contents.
                if (yb4.m((Item)next, item)) {
                    break;
                }
                list.add(next);
            }
            items.l(null, list);
        }
        return cu9.a;
    }

    /**
     * onActive runs only while the owner's counter reads exactly 0; any other count makes this
     * call do nothing.
     */
    private static cu9 notifyIfIdle(final ActionOwner actionOwner, final ActiveCallback onActive) {
        if (((AtomicCounter)actionOwner.counter).get() == 0) {
            onActive.invoke();
        }
        return cu9.a;
    }

    /**
     * Sends a HEAD request with a fixed User-Agent header added to the caller's headers, and
     * returns the Content-Length as a long. Every failure path yields -1: a missing header, a
     * value that o59.k0 cannot turn into a Long, a value of 0 or less, or any Throwable while
     * opening or reading.
     */
    private static long fetchContentLength(final String url, final Map headers) {
        Object result;
        try {
            final ExtensionMediaHttp http = MediaHttpHolder.INSTANCE;
            final ExtensionMediaHttp.Opened opened = MediaHttpHolder.open(url, "HEAD", headers, td5.R(new kj6("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")), 0, 16);
            long length;
            try {
                final String header = im7.b(opened.getResponse(), "Content-Length");
                if (header != null) {
                    Long parsed = o59.k0(10, header);
                    // A Content-Length of "0" is treated like a missing one, so the caller gets -1
                    // rather than 0.
                    if (parsed != null && parsed.longValue() <= 0L) {
                        parsed = null;
                    }
                    if (parsed != null) {
                        length = parsed;
                    }
                    else {
                        length = -1L;
                    }
                }
                else {
                    length = -1L;
                }
            }
            catch (Throwable t) {
                // On an error while reading, opened and the error are handed to xb4.v before the
                // error is rethrown; the outer catch then turns it into the -1 result.
                xb4.v(opened, t);
                throw t;
            }
            opened.close();
            result = pm7.constructor_impl(length);
        }
        catch (Throwable t) {
            result = v7.k(t);
        }
        final Long fallback = -1L;
        // pm7.isFailure_impl chooses between the parsed length and the -1 fallback, so callers
        // never see an exception from this method.
        return ((Number)(pm7.isFailure_impl(result) ? fallback : result)).longValue();
    }

    // Decodes the first audio track of the source and re-encodes it as AAC into an MP4 container.
    private static cu9 transcodeToAac(final File source, final File target) throws Exception {
        final cu9 unit = cu9.a;
        final MediaExtractor extractor = new MediaExtractor();
        final mf7 encoderRef = new mf7();
        long samplesWritten = 0L;
        final mf7 muxerRef = new mf7();
        MediaCodec decoder = null;
        try {
            extractor.setDataSource(source.getPath());
            Integer audioTrack = null;
            // The scan stops at the first track whose mime starts with "audio/"; if no track
            // qualifies, an IOException ends the transcode before any codec is created.
            final Iterator tracks = t7a.d0(0, extractor.getTrackCount()).iterator();
            while (((ua4)tracks).o) {
                final Object index = ((ma4)tracks).next();
                final String mime = extractor.getTrackFormat(((Number)index).intValue()).getString("mime");
                if (mime != null && o59.h0(mime, "audio/", false)) {
                    audioTrack = (Integer)index;
                    break;
                }
            }
            if (audioTrack == null) {
                throw new IOException("no audio track");
            }
            final int trackIndex = audioTrack;
            extractor.selectTrack(trackIndex);
            final MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
            final int sourceRate = trackFormat.getInteger("sample-rate");
            // Halve the sample rate until it is at most 48 kHz.
            int decimation;
            // The divisor doubles until the rate fits: 44100 keeps 1, 96000 needs 2 (giving 48000)
            // and 192000 needs 4 (giving 48000). The divisor is also passed to convertPcm.
            for (decimation = 1; sourceRate / decimation > 48000; decimation *= 2) {}
            final int sampleRate = sourceRate / decimation;
            int channels = trackFormat.getInteger("channel-count");
            // The encoder is limited to stereo, so a 6-channel source is encoded as 2 channels,
            // and convertPcm receives both the decoded and the target channel counts.
            if (channels > 2) {
                channels = 2;
            }
            final String mime = trackFormat.getString("mime");
            final MediaCodec createdDecoder = MediaCodec.createDecoderByType(mime);
            createdDecoder.configure(trackFormat, null, null, 0);
            createdDecoder.start();
            decoder = createdDecoder;

            final MediaFormat outputFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channels);
            // AAC profile 2 is AAC-LC. The 65536-byte max-input-size bounds the encoder input
            // buffers that PCM chunks are copied into.
            outputFormat.setInteger("aac-profile", 2);
            outputFormat.setInteger("bitrate", 96000);
            outputFormat.setInteger("max-input-size", 65536);
            final MediaCodec encoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE, which makes the codec an encoder rather
            // than a decoder.
            encoder.configure(outputFormat, null, null, 1);
            encoder.start();
            encoderRef.element = encoder;
            // Output format 0 is the MPEG-4 container. The encoder and muxer sit in mf7 holders so
            // drainEncoder and the finally block can reach them.
            muxerRef.element = new MediaMuxer(target.getPath(), 0);
            final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The muxer track index starts at -1 and is handed to drainEncoder together with the
            // muxer holder.
            final kf7 muxerTrack = new kf7();
            muxerTrack.element = -1;
            int decodedChannels = channels;
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean finished = false;
            int pcmOffset = 0;
            byte[] pcm = null;
            // 2 is AudioFormat.ENCODING_PCM_16BIT. It is used until the decoder reports a format
            // change that carries a pcm-encoding key.
            int pcmEncoding = 2;
            while (!finished) {
                // Each pass checks and clears the thread's interrupt flag, so cancelling the
                // thread aborts the transcode with InterruptedException, and the finally block
                // still releases everything.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                if (!inputDone) {
                    // All dequeue calls wait at most 10000 µs, so one pass never blocks long and
                    // the loop keeps feeding, converting and draining in turn.
                    final int inputIndex = decoder.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        final ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                        final int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        // A negative read means the extractor is exhausted; an empty buffer
                        // flagged 4 (end of stream) is queued once, and inputDone stops further
                        // reads.
                        if (sampleSize < 0) {
                            decoder.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                            inputDone = true;
                        }
                        else {
                            decoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // A new decoded buffer is pulled only after the previous PCM block has been fully
                // handed to the encoder, so at most one converted block is pending.
                if (pcm == null && !decoderDone) {
                    final int outputIndex = decoder.dequeueOutputBuffer(info, 10000L);
                    // -2 is INFO_OUTPUT_FORMAT_CHANGED; the decoder's actual channel count and PCM
                    // encoding replace the defaults before any data is converted.
                    if (outputIndex == -2) {
                        final MediaFormat format = decoder.getOutputFormat();
                        if (format.containsKey("pcm-encoding")) {
                            pcmEncoding = format.getInteger("pcm-encoding");
                        }
                        decodedChannels = format.getInteger("channel-count");
                    }
                    else if (outputIndex >= 0) {
                        final ByteBuffer outputBuffer = decoder.getOutputBuffer(outputIndex);
                        ((Buffer)outputBuffer).position(info.offset);
                        ((Buffer)outputBuffer).limit(info.offset + info.size);
                        // Only the bytes from info.offset to info.offset + info.size are passed to
                        // convertPcm. The decoder buffer is released right after, because pcm
                        // holds its own array.
                        pcm = MusicUtils.convertPcm(outputBuffer, pcmEncoding, decodedChannels, channels, decimation);
                        decoder.releaseOutputBuffer(outputIndex, false);
                        pcmOffset = 0;
                        // The end-of-stream flag on decoder output marks the last PCM block, and
                        // it is used below to flag the encoder's final input.
                        if ((info.flags & 4) != 0) {
                            decoderDone = true;
                        }
                    }
                }
                if (pcm != null) {
                    final int encoderIndex = ((MediaCodec)encoderRef.element).dequeueInputBuffer(10000L);
                    if (encoderIndex >= 0) {
                        final ByteBuffer encoderBuffer = ((MediaCodec)encoderRef.element).getInputBuffer(encoderIndex);
                        // A block larger than the encoder buffer is split across several passes,
                        // with pcmOffset tracking how much has been sent.
                        final int chunk = Math.min(encoderBuffer.capacity(), pcm.length - pcmOffset);
                        ((Buffer)encoderBuffer).clear();
                        encoderBuffer.put(pcm, pcmOffset, chunk);
                        // The timestamp uses the frame count before this chunk. For example, at
                        // 48000 Hz stereo, a 4096-byte chunk is 4096 / (2 × 2) = 1024 frames, so
                        // the next chunk is stamped 1000000 × 1024 / 48000 = 21333 µs. The step
                        // assumes 2 bytes per sample.
                        final long presentationTimeUs = 1000000L * samplesWritten / sampleRate;
                        samplesWritten += (long)(chunk / (channels * 2));
                        pcmOffset += chunk;
                        // End of stream (flag 4) is sent to the encoder only with the last chunk
                        // of the final decoded block; otherwise the flags are 0.
                        final boolean consumed = pcmOffset >= pcm.length;
                        ((MediaCodec)encoderRef.element).queueInputBuffer(encoderIndex, 0, chunk, presentationTimeUs, consumed && decoderDone ? 4 : 0);
                        if (consumed) {
                            pcm = null;
                        }
                    }
                }
                // The loop ends only when drainEncoder reports that it is finished, not when input
                // runs out, so encoded output still pending is written first.
                finished = MusicUtils.drainEncoder(encoderRef, info, muxerTrack, muxerRef);
            }
            return unit;
        }
        finally {
            // Each stop and release sits in its own try, so a failure in one is recorded by
            // CrashReporter and the remaining resources are still released. The muxer is stopped
            // before it is released.
            if (decoder != null) {
                try {
                    decoder.stop();
                }
                catch (Throwable t) {
                    CrashReporter.record(t);
                }
                try {
                    decoder.release();
                }
                catch (Throwable t) {
                    CrashReporter.record(t);
                }
            }
            try {
                final MediaCodec encoder = (MediaCodec)encoderRef.element;
                if (encoder != null) {
                    encoder.stop();
                }
            }
            catch (Throwable t) {
                CrashReporter.record(t);
            }
            try {
                final MediaCodec encoder = (MediaCodec)encoderRef.element;
                if (encoder != null) {
                    encoder.release();
                }
            }
            catch (Throwable t) {
                CrashReporter.record(t);
            }
            try {
                final MediaMuxer muxer = (MediaMuxer)muxerRef.element;
                if (muxer != null) {
                    muxer.stop();
                }
            }
            catch (Throwable t) {
                CrashReporter.record(t);
            }
            try {
                final MediaMuxer muxer = (MediaMuxer)muxerRef.element;
                if (muxer != null) {
                    muxer.release();
                }
            }
            catch (Throwable t) {
                CrashReporter.record(t);
            }
            // The extractor is released last and outside any try, so an error here would replace
            // the method's result or earlier exception.
            extractor.release();
        }
    }

    /**
     * Builds a request for url with the downloader's shared HTTP client, runs it through
     * MusicUtils.execute with a FileRequest targeting file, and returns the long that call
     * produces.
     */
    private static long download(final String url, final File file) {
        final ub6 client = (ub6)OfflineDownloader.httpClient.getValue();
        final jk7 builder = new jk7();
        builder.c(url);
        final kk7 request = new kk7(builder);
        return ((Number)MusicUtils.execute(new wc7(client, request, false), new FileRequest(file, (byte)0))).longValue();
    }

    /**
     * The like state is read once and its negation is written. The toast appears only when the
     * song goes from unliked to liked, not on unliking.
     */
    private static cu9 toggleLike(final ActionHandler4 actionHandler4, final Context context) {
        final boolean liked = (Boolean)actionHandler4.isLiked.getValue();
        PlaybackController.setLiked(!liked);
        if (!liked) {
            CrashReporter.showToast(context, R.string.immersive_player_added_to_liked, context, 0);
        }
        return cu9.a;
    }

    /**
     * Runs a LikeAction of kind 8 bound to navigator against the controller's session, using the
     * current id held in the handler's state.
     */
    private static cu9 openAction(final ActionHandler4 actionHandler4, final Navigator navigator) {
        final PlaybackController controller = PlaybackController.INSTANCE;
        ActionHandler4.runAction(PlaybackController.session, (String)actionHandler4.state.id.getValue(), new LikeAction(navigator, (byte)8));
        return cu9.a;
    }

    /**
     * Callback2.current() is used only when both callback and resultArg are non-null; if either is
     * null, Platform.current() is returned.
     */
    private static Object resolveCurrent(final Callback2 callback, final ResultArg resultArg) {
        final Platform platform = Platform.INSTANCE;
        return callback != null && (resultArg != null ? callback : null) != null ? Callback2.current() : Platform.current();
    }

    /**
     * The callback runs only after connect returns; if connect throws, it is skipped and the error
     * leaves through invoke.
     */
    private static cu9 connectDevice(final ConnectDeviceInfo deviceInfo, final r13 callback) {
        final PlaybackController controller = PlaybackController.INSTANCE;
        PlaybackController.connect(deviceInfo);
        callback.invoke();
        return cu9.a;
    }

    /**
     * Fires haptic type 16, stores h22.INSTANCE in the state, then resets the playback controller,
     * in that order.
     */
    private static cu9 clearSelection(final e83 hapticFeedback, final hx5 state) {
        ((zo6)hapticFeedback).a(16);
        state.setValue(h22.INSTANCE);
        PlaybackController.INSTANCE.reset();
        return cu9.a;
    }

    /**
     * The page's uri, name, owner name and cover uri are tracked before onClick runs.
     */
    private static cu9 openContextPage(final ContextPageModel contextPageModel, final r13 onClick) {
        final Analytics analytics = Analytics.INSTANCE;
        Analytics.track(new ShareTarget(contextPageModel.getUri(), contextPageModel.getName(), contextPageModel.getOwnerName(), contextPageModel.getCoverUri()));
        onClick.invoke();
        return cu9.a;
    }

    // Passes every occupied slot of the set, group by group of its metadata words, to the consumer.
    private static cu9 forEachElement(final as7 set, final c31 consumer) {
        // Metadata holds one byte per slot, eight per long, with the lowest byte for the lowest
        // slot. A byte below 128, meaning its high bit is clear, marks a slot that holds an
        // element.
        final Object[] elements = set.b;
        final long[] metadata = set.a;
        // The last metadata word is never scanned. With 3 words, lastGroup is 1, and only groups 0
        // and 1 are read.
        final int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // The mask keeps a byte's high bit only when that bit is set and the byte's lowest
                // bit is clear. A group where all eight bytes are like that holds no elements and
                // is skipped whole.
                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // For groups before lastGroup, group - lastGroup is negative, so 8 slots are
                    // scanned; for lastGroup the expression gives 7. For example, group 1, slot 2
                    // reads elements[10].
                    final int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((0xFFL & word) < 128L) {
                            consumer.z(elements[(group << 3) + slot]);
                        }
                        word >>= 8;
                    }
                    // Only the last group scans fewer than 8 slots, so this exit fires after it;
                    // the lastGroup check below covers a skipped last group.
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                ++group;
            }
        }
        return cu9.a;
    }

    /**
     * Runs owner.B and leaves its result in resultRef, so the caller reads the value from the
     * holder after the task runs.
     */
    private static cu9 evaluateBlock(final mf7 resultRef, final zn7 owner) {
        resultRef.element = owner.B.invoke();
        return cu9.a;
    }

    /**
     * Copies the item's name and value into a new kj6 pair and appends it to list.
     */
    private static cu9 addPair(final ze8 list, final NamedValue item) {
        final String name = item.name;
        final String value = item.value;
        list.add(new kj6(name, value));
        return cu9.a;
    }

    private static cu9 setSong(final SongsModel song, final hx5 songState) {
        songState.setValue(song);
        return cu9.a;
    }

    /**
     * The option's value goes through pl4.G before onEditPrompt receives it, whereas selectOption
     * stores the raw value.
     */
    private static cu9 submitOption(final s13 onEditPrompt, final OptionItem option) {
        onEditPrompt.invoke(pl4.G(option.value));
        return cu9.a;
    }

    private static cu9 selectOption(final OptionItem option, final hx5 state) {
        state.setValue(option.value);
        return cu9.a;
    }

    /**
     * Both halves of the tile are passed to onClick in a single call.
     */
    private static cu9 clickTile(final v13 onClick, final BrowseTile tile) {
        onClick.invoke(tile.first, tile.second);
        return cu9.a;
    }

    /**
     * Stores the result of xb4.y(source, mo6.a) in resultRef for the caller to read.
     */
    private static cu9 readInto(final mf7 resultRef, final g08 source) {
        resultRef.element = xb4.y(source, mo6.a);
        return cu9.a;
    }

    private static Object handlePosition(final u18 manager, final hx5 positionState) {
        final long position = ((ab4)positionState.getValue()).a;
        final j08 selection = manager.h();
        // This constant is the result whenever there is no selection or no handle.
        long offset = 9205357640488583168L;
        if (selection != null) {
            final v73 handle = manager.f();
            int mapped;
            if (handle == null) {
                mapped = -1;
            }
            else {
                // The handle's ordinal is mapped through the v18 switch table: 1 measures against
                // selection.a, 2 against selection.b, and every other mapped value ends the
                // method.
                mapped = v18.$SwitchMap$unnamed$v73[handle.ordinal()];
            }
            if (mapped != -1) {
                if (mapped == 1) {
                    offset = kd1.o0(manager, position, selection.a);
                }
                else if (mapped == 2) {
                    offset = kd1.o0(manager, position, selection.b);
                }
                else {
                    // Case 3 passes a message to c3.l and any other unmapped case calls c3.f; if
                    // those calls return, the method yields null instead of a db6.
                    if (mapped == 3) {
                        c3.l("SelectionContainer does not support cursor");
                    }
                    else {
                        c3.f();
                    }
                    return null;
                }
            }
        }
        // The chosen offset, or the initial constant, is wrapped in a new db6.
        return new db6(offset);
    }

    private static cu9 updateIndex(final Integer first, final Integer second) {
        final IndexStore store = IndexStore.INSTANCE;
        // Auto-unboxing throws NullPointerException if first is null, before IndexStore.update is
        // called.
        final int value = first;
        IndexStore.update(value, second);
        return cu9.a;
    }
}
