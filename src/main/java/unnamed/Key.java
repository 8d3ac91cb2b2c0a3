/*
 * Instances play one of many unrelated roles, chosen by the constructor, which sets the kind byte
 * and fills primary and secondary with the objects that role needs. Roles include: a MediaCodec
 * wrapper with loudness registration, a growable index array with span positions, a per-thread
 * object pool, a pooled string accumulator, and a digest-backed hash cache. Others are an HTTP
 * callback that either streams an audio body or completes a WebSocket upgrade, an MPEG-PS
 * timestamp scanner, and a layout placement dispatcher. Most methods cast primary or secondary to
 * the type their role expects, so calling one on an instance built for another role fails with a
 * ClassCastException. The many coroutine-style methods ignore the fields and forward to the
 * controller or coordinator held by ServiceLocator, passing the COROUTINE_SUSPENDED marker through
 * and reducing any other result to Unit.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

// Multi-purpose adapter: "kind" selects which role an instance plays and how primary/secondary are used.
public final class Key implements NodeProvider, Sink, ListSource, Reader, Stoppable, Lifecycle, Queueable, ResultCallback, PlaybackSession, Observer, Holder {
    /**
     * Role selector; only the byte constructor, onFailure, onResponse and toString branch on it,
     * while every other method trusts the runtime types of primary and secondary.
     */
    public final byte kind;
    /**
     * Role-dependent first slot; several methods replace it in place, such as ensureCapacity when
     * the index array grows and appendChar when text moves into a builder.
     */
    public Object primary;
    /**
     * Role-dependent second slot; it is also reassigned after construction, for example to cache
     * the AutofillManager, hold a borrowed StringBuilder, or keep the reusable placement array.
     */
    public Object secondary;

    /**
     * Stores both objects unchanged under any caller-chosen kind, for roles whose state needs no
     * setup.
     */
    public Key(Object first, Object second, byte kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    /**
     * Leaves primary and secondary null, which is the empty starting state that the lazily filled
     * roles (string accumulator, index array) expect.
     */
    public Key(byte kind, boolean marker) {
        this.kind = kind;
    }

    public Key(PrimaryPart first, SecondaryPart second) {
        this.kind = 17;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Pool role read by obtain and recycle: those methods treat each thread's ThreadLocal value as
     * a SoftReference to an ArrayDeque, and they call the factory only when that deque is empty.
     */
    public Key(Supplier factory) {
        this.kind = 20;
        this.secondary = factory;
        // The initializer must produce a non-null SoftReference, because obtain and recycle call
        // get() on it without a null check.
        primary = ThreadLocal.withInitial(new ThreadLocalInitializer((byte) 17));
    }

    /**
     * Cancellation role: the counter starts at 0 so that cancel can switch it to 1 exactly once.
     */
    public Key(SuspendActionRunner suspendActionRunner) {
        this.kind = 6;
        primary = suspendActionRunner;
        // Shared flag for cancel; a compareAndSet from 0 to 1 lets only the first caller run the
        // action.
        secondary = new AtomicCounter(0);
    }

    /**
     * Autofill role; secondary stays null until getAutofillManager first looks the service up.
     */
    public Key(Context context) {
        this.kind = 8;
        this.primary = context;
    }

    public Key(TimestampConverter converter) {
        this.kind = 10;
        this.primary = converter;
        // Scratch buffer reused by findTimestamp for each peeked window and reset by flushBuffer.
        secondary = new ByteBuffer2();
    }

    public Key(SwitchSupplier switchSupplier, SwitchSupplier replacementSupplier,
               CompanionMarker marker) {
        this.kind = 22;
        // isReady reads primary and awaitTimeout reads secondary, so of the two suppliers only the
        // replacement is consulted.
        this.primary = replacementSupplier;
        this.secondary = marker;
    }

    /**
     * primary keeps the text and secondary the action that invokeValue forwards input to.
     */
    public Key(String text, ValueAction action, boolean marker) {
        this.kind = 27;
        this.primary = text;
        this.secondary = action;
    }

    /**
     * Codec role; on API 35 and later, with a loudness helper, the codec is registered here and
     * release unregisters it.
     */
    public Key(MediaCodec codec, LoudnessHelper loudness) {
        this.kind = 26;
        this.primary = codec;
        this.secondary = loudness;
        // LoudnessCodecController exists only from API 35, so older devices skip registration
        // entirely.
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            LoudnessCodecController controller = (LoudnessCodecController) loudness.controller;
            // With no controller, or when the controller accepts the codec, the codec joins the
            // helper's set; HashSet.add returns false for a codec already present, so checkState
            // fails on a duplicate registration.
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState(((HashSet) loudness.codecs).add(codec));
            }
        }
    }

    /**
     * Load-callback role: primary is the request this callback belongs to, and secondary is the
     * generator whose currentRequest decides whether a callback is still relevant.
     */
    public Key(ParentNode generator, AccountTag request) {
        this.kind = 21;
        this.secondary = generator;
        this.primary = request;
    }

    public Key(ArrayList items) {
        this.kind = 19;
        this.primary = items;
        secondary = new HashSet<>();
    }

    /**
     * Source role; read() opens a fresh stream from the SeekPoint built here on every call.
     */
    public Key(Application application) {
        this.kind = 3;
        this.primary = application;
        secondary = new SeekPoint(application, (byte) 26);
    }

    /**
     * Builds the default state for kinds that need no outside objects; any kind not listed gets an
     * AtomicReference and a Holder0.
     */
    public Key(byte b) {
        this.kind = b;
        switch (b) {
            case 2:
                primary = new ValueStore();
                secondary = new ValueStore();
                break;
            // Pending-node list that dispatchPlacements sorts and drains.
            case 5:
                primary = new NodeList(new ComposerLocals[16]);
                break;
            case 13:
                primary = new LinkedHashMap<Object, Object>();
                secondary = new LinkedHashMap<Object, Object>();
                break;
            // Hash-cache role for computeHash: primary caches finished hashes and secondary is a
            // pool of ten digests.
            case 15:
                primary = new KeyCache(1000L);
                secondary = BackgroundModifier.createPool(10, new Sizer((byte) 7));
                break;
            // Toolbar role; primary stays null and refreshToolbar logs an error while secondary
            // remains Uninitialized.
            case 29:
                secondary = InitState.Uninitialized;
                break;
            default:
                primary = new AtomicReference<Object>();
                secondary = new Holder0(0);
                break;
        }
    }

    /**
     * Delivers placement callbacks to a node and then to its whole subtree. A node with
     * attachCount 0 is skipped together with its children. Callbacks run only when the node is
     * idle, has no pending measure or layout, is not deactivated and is placed, but
     * pendingPlacement is cleared and children are visited in every attached case.
     */
    public static void notifyPlaced(ComposerLocals node) {
        if (node.attachCount > 0) {
            NodeState state = node.layoutDelegate.state;
            NodeState idle = NodeState.Idle;
            int i = 0;
            if (state == idle && !node.hasPendingMeasure() && !node.hasPendingLayout() && !node.deactivated && node.isPlaced()) {
                ModifierNode head = node.nodes.head;
                // 0x100 is the node kind bit checked for placement callbacks
                if ((head.aggregateKinds & 0x100) != 0) {
                    // Walks the modifier chain from head through child links, visiting only nodes
                    // that carry the 0x100 kind bit.
                    for (; head != null; head = head.child) {
                        if ((head.kinds & 0x100) != 0) {
                            ModifierNode current = head;
                            NodeList stack = null;
                            // Depth-first walk of one chain node and its delegates. A
                            // PlacementNode gets onPlaced with its coordinator, and a
                            // DelegatingNode is expanded into the delegates that carry the bit.
                            while (current != null) {
                                if (current instanceof PlacementNode) {
                                    PlacementNode placement = (PlacementNode) current;
                                    placement.onPlaced(NodeUtils.requireCoordinator(placement, 256));
                                } else if ((current.kinds & 0x100) != 0 && current instanceof DelegatingNode) {
                                    // A single matching delegate becomes current directly; with
                                    // two or more, current and each further delegate go onto a
                                    // lazily created stack.
                                    ModifierNode delegate = ((DelegatingNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kinds & 0x100) != 0) {
                                            // Trace for three matching delegates A, B, C: A
                                            // becomes current, B pushes A and B and clears
                                            // current, C is pushed, and popping later visits them.
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeList(new ModifierNode[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate the walk continues into
                                    // it without touching the stack.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Takes the next saved node; the loop ends when this yields null.
                                current = NodeUtils.pop(stack);
                            }
                        }
                        // Once head's aggregateKinds no longer has the bit, the rest of the chain
                        // is skipped.
                        if ((head.aggregateKinds & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared even when the callbacks were skipped, so dispatchPlacements will not pick
            // this node up again until it is marked once more.
            node.pendingPlacement = false;
            NodeList children = node.children();
            Object[] content = children.content;
            int size = children.size;
            // Recurses into every child, so a deep tree means deep Java recursion.
            for (; i < size; i++) {
                notifyPlaced((ComposerLocals) content[i]);
            }
        }
    }

    /**
     * Returns the label when it has characters; otherwise joins the two values with a hyphen, so
     * first 3 and second 7 give "3-7".
     */
    public static String displayName(NamedPair pair) {
        String label = pair.label;
        if (label.length() == 0) {
            return pair.first + "-" + pair.second;
        }
        return label;
    }

    /**
     * Queues an encrypted buffer at offset 0 using the frame's crypto info; j is the presentation
     * time and i2 the flags, in MediaCodec's argument order.
     */
    @Override
    public void queueSecureInput(int i, MediaFrame fe, long j, int i2) {
        ((MediaCodec) this.primary).queueSecureInputBuffer(i, 0, fe.cryptoInfo, j, i2);
    }

    /**
     * Restores the limit to the full capacity of items, under the same monitor as other users of
     * the array.
     */
    @Override
    public void resetLength() {
        SuspendArray array = (SuspendArray) primary;
        synchronized (array) {
            array.limit = array.items.length;
        }
    }

    @Override
    public Object invokeWith(InvocationScope scope, Object value) {
        return ((SuspendFunction2) this.primary).invoke(scope, value);
    }

    @Override
    public int dequeueOutput(MediaCodec.BufferInfo info) {
        while (true) {
            MediaCodec mediaCodec = (MediaCodec) this.primary;

            // Polls with a zero timeout and never blocks. -1 (try again later) and -2 (format
            // changed) go back to the caller along with valid indices; only -3 causes another
            // poll.
            int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(info, 0L);
            // -3: output buffers changed, ask again
            if (dequeueOutputBuffer != -3) {
                return dequeueOutputBuffer;
            }
        }
    }

    @Override
    public EventBus getDispatcherJob() {
        return getState().jobEvents;
    }

    /**
     * Forwards to the shared controller. A COROUTINE_SUSPENDED marker is returned unchanged so the
     * caller suspends, and any completed value is reduced to Unit; the other run methods follow
     * the same pattern.
     */
    @Override
    public Object runSuspendedWith(boolean enabled, Continuation continuation) {
        Object result = getState().applyFlag(enabled, (SuspendBlock) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object runSuspended(SuspendBlock block) {
        Object dispatcherState = getState().execute(block);
        return dispatcherState == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatcherState : Unit.INSTANCE;
    }

    /**
     * Parameters arrive as index, size, flags, time and are reordered into MediaCodec's index,
     * offset 0, size, time, flags.
     */
    @Override
    public void queueInput(int i, int i2, int i3, long j) {
        ((MediaCodec) this.primary).queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public Object runInput(Continuation continuation) {
        Object result = getState().processInput((SuspendBlock) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public StateFlowLike getDispatcherScope() {
        return UiHelpers.state;
    }

    @Override
    public Object runFlow(Continuation continuation) {
        Object result = ServiceLocator.get().coordinator.awaitStart((Continuation2) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public void setScalingMode(int i) {
        ((MediaCodec) this.primary).setVideoScalingMode(i);
    }

    /**
     * Returns primary's list, fetched with a null index, and adds one extra node built from the
     * secondary source at its cursor. A negative cursor, such as -1, returns primary's list as it
     * is.
     */
    @Override
    public List getAllNodes(Integer index) {
        List allNodes = ((ListSource) this.primary).getAllNodes(null);
        ListSource2 source = (ListSource2) this.secondary;
        int cursor = source.cursor;
        if (cursor < 0) {
            return allNodes;
        }
        return ListUtils.concat(allNodes, NodeFactory.create(source, index, cursor, source.offsetOf(cursor, source.content)));
    }

    /**
     * Throws the error stored in the holder, releasing the bitmap through the callback first so it
     * is not left held; when no error is stored, nothing happens.
     */
    @Override
    public void throwPendingOrCompress(Callback callback, Bitmap bitmap) {
        try {
            IOException e = ((ResultHolder) this.secondary).error;
            if (e != null) {
                if (bitmap != null) {
                    callback.release(bitmap);
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets the checked IOException leave a method that does not declare it.
            throw rethrow(undeclared);
        }
    }

    @Override
    public EventBus getDispatcherState() {
        return getState().stateEvents;
    }

    /**
     * Handles fetched data only while this callback's request is still the generator's current
     * one, so late results from replaced requests are dropped.
     */
    @Override
    public void onDataReady(Object data) {
        ParentNode generator = (ParentNode) this.secondary;
        AccountTag request = (AccountTag) this.primary;
        AccountTag current = generator.currentRequest;
        if (current != null && current == request) {
            ParentNode owner = (ParentNode) this.secondary;
            AccountTag loadRequest = (AccountTag) this.primary;
            CacheStrategy strategy = owner.helper.cacheStrategy;
            // Data the cache strategy accepts for the fetcher's data source is kept on the owner.
            // The host is then rescheduled on the unlimited or source executor in
            // SWITCH_TO_SOURCE_SERVICE mode instead of being delivered at once.
            if (data != null && strategy.isCacheable(loadRequest.fetcher.dataSource())) {
                owner.pendingData = data;
                LoaderHost host = owner.host;
                host.mode = LoadMode.SWITCH_TO_SOURCE_SERVICE;
                ExecutorSet executors = host.executors;
                (executors.useUnlimited ? executors.unlimitedExecutor : executors.sourceExecutor).execute(host);
                return;
            }
            // Null data or an uncacheable source goes straight to the host along with the source
            // key, fetcher, data source and the owner's origin key.
            LoaderHost host = owner.host;
            Key2 sourceKey = loadRequest.sourceKey;
            Ticket fetcher = loadRequest.fetcher;
            host.onFetcherReady(sourceKey, data, fetcher, fetcher.dataSource(), owner.originKey);
        }
    }

    @Override
    public Object runBatch(List list, Continuation3 continuation) {
        Object b = getState().submitBatch(list, continuation);
        return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
    }

    @Override
    public ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) this.primary).getInputBuffer(i);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.primary).setOutputSurface(surface);
    }

    @Override
    public Source read() {
        // Each call opens the SeekPoint again, so each returned source has its own stream.
        return new DataSourceImpl((Application) this.primary, ((SeekPoint) this.secondary).open());
    }

    /**
     * Returns null when no tag is currently set.
     */
    @Override
    public String getCurrentTag() {
        Tag tag = (Tag) TagHolder.shared.current.getValue();
        if (tag != null) {
            return tag.label;
        }
        return null;
    }

    @Override
    public ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) this.primary).getOutputBuffer(i);
    }

    @Override
    public boolean hasPending() {
        return ((ListSource) this.primary).hasPending();
    }

    /**
     * Kind 11 resumes the waiting task with the IOException only while it is still Suspended,
     * which avoids resuming a task twice. Other kinds report the failure to the Reporter with no
     * response.
     */
    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        switch (this.kind) {
            case 11:
                {
                    CancellableTask task = (CancellableTask) this.primary;
                    if (task.state() instanceof Suspended) {
                        task.resumeWith(Result.constructor_impl(new Result.Failure(iOException)));
                    }
                    return;
                }
            default:
                Reporter.fail((Reporter) this.primary, iOException, null, 6);
                return;
        }
    }

    @Override
    public Object runAll(ArrayList arrayList, Continuation3 continuation) {
        Object h0 = getState().submitAll(arrayList, continuation);
        return h0 == CoroutineSingletons.COROUTINE_SUSPENDED ? h0 : Unit.INSTANCE;
    }

    @Override
    public EventBus getMainJob() {
        ServiceLocator locator = ServiceLocator.instance;
        return ServiceLocator.get().mainEvents;
    }

    /**
     * Points the scratch buffer back at the shared default bytes, dropping whatever findTimestamp
     * last peeked.
     */
    @Override
    public void flushBuffer() {
        ByteBuffer2 buffer = (ByteBuffer2) this.secondary;
        byte[] bytes = ByteArrays.defaultBytes;
        buffer.reset(bytes, bytes.length);
    }

    /**
     * Reads stored events for one context and attaches their metadata, inside whatever database
     * work the caller runs. An unknown context leaves the list empty. Otherwise at most pageSize
     * events are loaded, their metadata rows are gathered per event id, and each event that has
     * metadata is rebuilt with it.
     */
    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.primary;
        EventScope context = (EventScope) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreSchema schema = EventStore.schema;
        ArrayList list = new ArrayList<>();
        Long contextId = EventStore.getContextId(database, context);
        if (contextId != null) {
            // The limit argument is the configured page size as a string; ActionOwner turns each
            // row into a StoredEvent in the list.
            EventStore.consume(database.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.config.pageSize)), new ActionOwner(store, list, context, (byte) 18));
        }
        HashMap map = new HashMap<>();
        // Joins the collected ids with commas, so ids 4 and 9 give "event_id IN (4,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            sb.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                sb.append(',');
            }
        }
        StringBuilder closed = sb.append(')');
        // ValueCallback fills the map with sets of metadata entries keyed by event id, as the loop
        // below reads them.
        EventStore.consume(database.query("event_metadata", new String[]{"event_id", "name", "value"}, closed.toString(), null,
                null, null, null), new ValueCallback(map));
        // set() swaps in the rebuilt event at the same position, so the order from the first query
        // is kept.
        ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent event = (StoredEvent) listIterator.next();
            long id = event.id;
            // Events without metadata rows stay as they were loaded.
            if (!map.containsKey(id)) {
                continue;
            }
            EventDataBuilder builder = event.data.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                builder.addMetadata(entry.name, entry.value);
            }
            EventScope scope = event.context;
            EventData data = builder.build();
            listIterator.set(new StoredEvent(id, scope, data));
        }
        return list;
    }

    @Override
    public StateFlowLike getIoJob() {
        ServiceLocator locator = ServiceLocator.instance;
        return ServiceLocator.get().coordinator.ioState;
    }

    /**
     * Passes 10000L to the marker and unboxes its answer; a null answer would throw during
     * unboxing.
     */
    @Override
    public boolean awaitTimeout() {
        return (Boolean) ((CompanionMarker) this.secondary).invoke(10000L);
    }

    @Override
    public StateFlowLike getDefaultJob() {
        return getState().defaultState;
    }

    /**
     * Kind 11 copies an HTTP body into the output stream and resumes the task with the byte count
     * or a failure. Other kinds finish a WebSocket upgrade: they check the response, negotiate
     * permessage-deflate, set up writer and reader, and then read frames on this thread until a
     * close code arrives.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            switch (this.kind) {
                case 11:
                    {
                        // Running count of bytes written, which becomes the task's result on
                        // success.
                        long total = 0L;
                        CancellableTask task = (CancellableTask) this.primary;
                        Exception failure;
                        // Any exception collected inside this block jumps to the single failure
                        // resume after it.
                        failed: {
                            OutputStream destination;
                            try {
                                destination = (OutputStream) this.secondary;
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                            Throwable responseError;
                            // Errors raised while the response is open end here, and the response
                            // is then closed with the error attached as cause.
                            closeResponse: {
                                InputStream stream;
                                try {
                                    // A status that is not successful becomes an IOException
                                    // naming the code, for example "Audio HTTP 404".
                                    if (!response.successful) {
                                        throw new IOException("Audio HTTP " + response.code);
                                    }
                                    HttpBody body = response.body;
                                    if (body == null) {
                                        throw new IOException("Empty audio response");
                                    }
                                    stream = body.byteStream();
                                } catch (Throwable e) {
                                    responseError = e;
                                    break closeResponse;
                                }
                                try {
                                    byte[] buffer = new byte[8192];
                                    // The task state is checked before each 8 KB read, so a
                                    // cancelled task stops the copy early; a negative read count
                                    // means end of stream.
                                    while (task.state() instanceof Suspended) {
                                        int read = stream.read(buffer);
                                        if (read < 0) {
                                            break;
                                        }
                                        destination.write(buffer, 0, read);
                                        total += (long) read;
                                    }
                                } catch (Throwable e) {
                                    // On a copy error the stream is closed with that error
                                    // attached, then the error is rethrown and handled as a
                                    // response error.
                                    try {
                                        throw e;
                                    } catch (Throwable rethrown) {
                                        try {
                                            CoroutineUtils.closeWithCause(stream, e);
                                            throw rethrown;
                                        } catch (Throwable closeError) {
                                            responseError = closeError;
                                            break closeResponse;
                                        }
                                    }
                                }
                                try {
                                    stream.close();
                                } catch (Throwable e) {
                                    responseError = e;
                                    break closeResponse;
                                }
                                // Reached after a clean copy: the response is closed, and the byte
                                // total is delivered only if the task is still waiting.
                                try {
                                    response.close();
                                    if (task.state() instanceof Suspended) {
                                        task.resumeWith(Result.constructor_impl(total));
                                    }
                                    return;
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                            }
                            // Closes the response with the error as cause and rethrows it; only an
                            // Exception is caught here, so an Error leaves through the outer
                            // rethrow.
                            Throwable error = responseError;
                            try {
                                throw error;
                            } catch (Throwable rethrown) {
                                try {
                                    CoroutineUtils.closeWithCause(response, error);
                                    throw rethrown;
                                } catch (Exception e) {
                                    failure = e;
                                }
                            }
                        }
                        // The failure is delivered only while the task is still Suspended.
                        if (task.state() instanceof Suspended) {
                            task.resumeWith(Result.constructor_impl(new Result.Failure(failure)));
                        }
                        return;
                    }
                default:
                    {
                        ExchangeHandle exchange;
                        try {
                            // A failed upgrade check reports the error with the response, then
                            // quietly closes the response and whichever sink and source the
                            // exchange exposes.
                            exchange = ((Reporter) this.primary).checkUpgrade(response);
                        } catch (IOException e) {
                            Reporter.fail((Reporter) this.primary, e, response, 4);
                            Closer.closeQuietly(response);
                            ExchangeHandle sinkOwner = response.exchange;
                            if (sinkOwner != null) {
                                ExchangeSink sink = sinkOwner.requestSink();
                                if (sink != null) {
                                    Closer.closeQuietly(sink);
                                }
                            }
                            ExchangeHandle sourceOwner = response.exchange;
                            if (sourceOwner != null) {
                                ExchangeSource source = sourceOwner.responseSource();
                                if (source != null) {
                                    Closer.closeQuietly(source);
                                    return;
                                }
                            }
                            return;
                        }
                        // Collects the deflate settings from every Sec-WebSocket-Extensions
                        // header. unexpected records anything unsupported: a repeated extension or
                        // parameter, a value where none is allowed, an unparsable window size, or
                        // an unknown name.
                        HeaderList headers = response.headers;
                        int size = headers.size();
                        boolean deflate = false;
                        boolean clientNoTakeover = false;
                        boolean serverNoTakeover = false;
                        boolean unexpected = false;
                        Integer clientMaxBits = null;
                        Integer serverMaxBits = null;
                        for (int i = 0; i < size; i++) {
                            if (HeaderAccess.name(headers, i).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
                                String value = HeaderAccess.value(headers, i);
                                int pos = 0;
                                // Handles one comma-separated extension. nameEnd is its first ';',
                                // and pos moves past it to the parameters.
                                while (pos < value.length()) {
                                    int extensionEnd = Closer.indexOfOrEnd(value, ',', pos, 0, 4);
                                    int nameEnd = Closer.indexOf(value, ';', pos, extensionEnd);
                                    int nameStart = Closer.skipLeadingSpaces(pos, nameEnd, value);
                                    String extension = value.substring(nameStart, Closer.trimTrailingSpaces(nameStart, nameEnd, value));
                                    pos = nameEnd + 1;
                                    // Example: "permessage-deflate; server_max_window_bits=10"
                                    // sets deflate and gives serverMaxBits 10.
                                    if (extension.equalsIgnoreCase("permessage-deflate")) {
                                        if (deflate) {
                                            unexpected = true;
                                        }
                                        // Each ';' parameter is split at '=', trimmed, and
                                        // stripped of surrounding quotes, so a value of "12" in
                                        // quotes parses as 12.
                                        while (pos < extensionEnd) {
                                            int paramEnd = Closer.indexOf(value, ';', pos, extensionEnd);
                                            int equalsAt = Closer.indexOf(value, '=', pos, paramEnd);
                                            int keyStart = Closer.skipLeadingSpaces(pos, equalsAt, value);
                                            String key = value.substring(keyStart, Closer.trimTrailingSpaces(keyStart, equalsAt, value));
                                            String paramValue;
                                            if (equalsAt < paramEnd) {
                                                equalsAt++;
                                                int valueStart = Closer.skipLeadingSpaces(equalsAt, paramEnd, value);
                                                paramValue = StringsKt.removeSurrounding(value.substring(valueStart, Closer.trimTrailingSpaces(valueStart, paramEnd, value)), "\"", "\"");
                                            } else {
                                                paramValue = null;
                                            }
                                            paramEnd++;
                                            // The value must parse as a base-10 integer. A missing
                                            // or non-numeric value leaves the field null and falls
                                            // through to the unexpected marking below.
                                            if (key.equalsIgnoreCase("client_max_window_bits")) {
                                                if (clientMaxBits != null) {
                                                    unexpected = true;
                                                }
                                                if (paramValue != null) {
                                                    clientMaxBits = NumberParsing.toIntOrNull(10, paramValue);
                                                } else {
                                                    clientMaxBits = null;
                                                }
                                                if (clientMaxBits != null) {
                                                    pos = paramEnd;
                                                    continue;
                                                }
                                            } else {
                                                // Takeover flags must carry no value; a repeat or a
                                                // value marks the response unexpected, but the flag
                                                // is still set.
                                                if (key.equalsIgnoreCase("client_no_context_takeover")) {
                                                    if (clientNoTakeover) {
                                                        unexpected = true;
                                                    }
                                                    if (paramValue != null) {
                                                        unexpected = true;
                                                    }
                                                    pos = paramEnd;
                                                    clientNoTakeover = true;
                                                    continue;
                                                }
                                                if (!key.equalsIgnoreCase("server_max_window_bits")) {
                                                    if (key.equalsIgnoreCase("server_no_context_takeover")) {
                                                        if (serverNoTakeover) {
                                                            unexpected = true;
                                                        }
                                                        if (paramValue != null) {
                                                            unexpected = true;
                                                        }
                                                        pos = paramEnd;
                                                        serverNoTakeover = true;
                                                        continue;
                                                    }
                                                } else {
                                                    if (serverMaxBits != null) {
                                                        unexpected = true;
                                                    }
                                                    if (paramValue != null) {
                                                        serverMaxBits = NumberParsing.toIntOrNull(10, paramValue);
                                                    } else {
                                                        serverMaxBits = null;
                                                    }
                                                    if (serverMaxBits != null) {
                                                        pos = paramEnd;
                                                        continue;
                                                    }
                                                }
                                            }
                                            // Reached for unknown parameter names and for
                                            // window-bit values that do not parse.
                                            pos = paramEnd;
                                            unexpected = true;
                                        }
                                        // After its parameters, pos has passed the extension's
                                        // comma, so the outer loop moves on to the next extension.
                                        deflate = true;
                                        continue;
                                    }
                                    // Any extension other than permessage-deflate is unsupported.
                                    unexpected = true;
                                }
                            }
                        }
                        // Stored on the reporter before validation, because the writer and reader
                        // built below read it back.
                        Extensions negotiated = new Extensions(deflate, clientMaxBits, clientNoTakeover, serverMaxBits, serverNoTakeover, unexpected);
                        ((Reporter) this.primary).extensions = negotiated;
                        validate: {
                            // Accepted only when nothing was unexpected, no client_max_window_bits
                            // was sent, and server_max_window_bits is absent or from 8 to 15. Thus
                            // 15 passes, while 16 or 7 rejects.
                            if (!unexpected && clientMaxBits == null) {
                                if (serverMaxBits == null) {
                                    break validate;
                                }
                                int bits = serverMaxBits;
                                if (8 <= bits && bits < 16) {
                                    break validate;
                                }
                            }
                            // Rejection drops queued messages and closes with code 1010 under the
                            // reporter's lock; stream setup still runs afterwards.
                            Reporter rejected = (Reporter) this.primary;
                            synchronized (rejected) {
                                rejected.queue.clear();
                                rejected.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
                            }
                        }
                        // The connection name combines the user agent with the redacted URL and
                        // also names the ping task.
                        String name = ClientInfo.userAgent + " WebSocket " + ((HttpRequest) this.secondary).url.redact();
                        Reporter socket = (Reporter) this.primary;
                        PoolHolder streams = new PoolHolder(exchange);
                        Extensions extensions = socket.extensions;
                        extensions.getClass();
                        // The name, streams and writer are installed under the reporter's lock, so
                        // other threads see them together along with the negotiated client-side
                        // deflate settings.
                        synchronized (socket) {
                            socket.name = name;
                            socket.streams = streams;
                            socket.writer = new Writer((Sink3) streams.sinkSide, socket.random, extensions.deflateEnabled, extensions.clientNoTakeover, socket.deflateThreshold);
                            socket.writerTask = new Reader2(socket);
                            // A zero interval disables pings; otherwise it is converted to
                            // nanoseconds, so 30000 ms becomes 30,000,000,000 ns for both first
                            // delay and task.
                            long interval = socket.pingIntervalMillis;
                            if (interval != 0L) {
                                long nanos = TimeUnit.MILLISECONDS.toNanos(interval);
                                Scheduler scheduler = socket.taskQueue;
                                String taskName = name.concat(" ping");
                                Ping ping = new Ping(socket, nanos, (byte) 6);
                                scheduler.schedule(new PingTask(taskName, ping), nanos);
                            }
                            // Messages queued before the connection opened are flushed right away.
                            if (!socket.queue.isEmpty()) {
                                socket.runWriter();
                            }
                        }
                        // The reader uses the server-side deflate settings and is created outside
                        // the lock.
                        socket.reader = new Reader3((Source2) streams.sourceSide, socket, extensions.deflateEnabled, extensions.serverNoTakeover);
                        Reporter active = (Reporter) this.primary;
                        // Signals that the socket is open, then blocks here reading frames while
                        // receivedCloseCode is -1. An exception is reported as a failure, and the
                        // streams are closed in every case.
                        try {
                            ((Signal) active.listener.openSignal).complete(Unit.INSTANCE);
                            while (active.receivedCloseCode == -1) {
                                Reader3 reader = active.reader;
                                reader.getClass();
                                reader.readFrame();
                            }
                        } catch (Exception e) {
                            Reporter.fail(active, e, null, 6);
                        } finally {
                            active.closeStreams();
                        }
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from this callback escape even though the overridden method
            // does not declare them.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the action at most once: only the call that switches the counter from 0 to 1 invokes
     * it.
     */
    @Override
    public void cancel() {
        if (((AtomicCounter) this.secondary).compareAndSet(0, 1)) {
            ((SuspendActionRunner) this.primary).invoke();
        }
    }

    // Scans MPEG-PS pack headers (start code 0x1BA) for the timestamp closest to the target.
    @Override
    public SearchResult findTimestamp(PeekableInput input, long targetTimestamp) {
        long position = input.getPosition();
        // Peeks at most 20000 bytes from the current position without consuming input; with 5000
        // bytes left, only 5000 are peeked.
        int length = (int) Math.min(20000L, input.getLength() - position);
        ByteBuffer2 buffer = (ByteBuffer2) this.secondary;
        buffer.reset(length);
        input.peek(0, length, buffer.data);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This value serves as "no timestamp", both for packs not yet seen and for headers without
        // a readable clock.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code; any other four bytes move the scan forward by one byte.
            if (Bits.readInt(buffer.data, buffer.position) != 442) {
                buffer.skip(1);
                continue;
            }
            buffer.skip(4);
            // The clock value from the pack header is mapped through the converter before it is
            // compared with the target.
            long scr = PsTimestamps.readTimestamp(buffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampConverter) this.primary).adjust(scr);
                // The first pack already past the target gives result type -1 with that timestamp
                // and the window start. A later one gives type 0 at the previous pack's offset.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SearchResult(-1, timestamp, position);
                    }
                    return new SearchResult(0, -9223372036854775807L, position + lastPackStart);
                }
                // The offset recorded is the buffer position just after this pack's timestamp.
                lastTimestamp = timestamp;
                lastPackStart = buffer.position;
                // A pack within 100000 of the target is close enough: with target 500000, a pack
                // at 420000 (420000 + 100000 > 500000) is returned at once as type 0.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return new SearchResult(0, -9223372036854775807L, position + lastPackStart);
                }
            }
            // Skips the rest of the pack so the next scan starts at the following pack. A header,
            // length or packet that runs past the window moves to the limit, which ends the scan.
            int limit = buffer.limit;
            skipPack: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skip(9);
                    // The low three bits give the stuffing length, so a byte of 0xFA skips 2
                    // stuffing bytes.
                    int stuffing = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffing) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skip(stuffing);
                        if (buffer.bytesLeft() >= 4) {
                            // 0x1BB: system header
                            if (Bits.readInt(buffer.data, buffer.position) == 443) {
                                buffer.skip(4);
                                // 16-bit length of the system header body that follows.
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skip(headerLength);
                            }
                            // Skips PES packets until the next pack start, the end code 441, or
                            // bytes that do not begin with 0x000001.
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = Bits.readInt(buffer.data, buffer.position);
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamped to the limit, so a packet longer than the window just
                                // ends the scan.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Where the last complete pack ended, used as the offset when no pack reaches the
            // target.
            lastPackEnd = buffer.position;
        }
        // Packs were found but all fell before the target: result type -2 with the last timestamp
        // and end offset. Finding no pack at all returns NO_RESULT.
        if (lastTimestamp != -9223372036854775807L) {
            return new SearchResult(-2, lastTimestamp, position + lastPackEnd);
        }
        return SearchResult.NO_RESULT;
    }

    /**
     * The accumulator keeps a single piece as a String in primary and only borrows a pooled
     * builder when a second piece arrives. For example, 'a' sets primary to "a", then 'b' moves it
     * into a builder holding "ab" and clears primary.
     */
    public void appendChar(char ch) {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            sb.append(ch);
            return;
        }
        // primary must be cleared once the builder exists, because later appends check the builder
        // first.
        if ((String) primary != null) {
            StringBuilder builder = StringUtils3.borrowBuilder();
            this.secondary = builder;
            builder.append((String) primary);
            primary = null;
            ((StringBuilder) this.secondary).append(ch);
            return;
        }
        primary = String.valueOf(ch);
    }

    /**
     * Same promotion as appendChar: first string kept as is, builder borrowed on the second
     * append.
     */
    public void appendString(String str) {
        StringBuilder sb = (StringBuilder) secondary;
        if (sb != null) {
            sb.append(str);
        } else if ((String) primary != null) {
            StringBuilder builder = StringUtils3.borrowBuilder();
            this.secondary = builder;
            builder.append((String) primary);
            primary = null;
            StringBuilder sb3 = (StringBuilder) this.secondary;

            sb3.append(str);
        } else {
            primary = str;
        }
    }

    /**
     * false returns the buffer to the codec without rendering it.
     */
    @Override
    public void releaseOutput(int i) {
        ((MediaCodec) this.primary).releaseOutputBuffer(i, false);
    }

    /**
     * Takes an object from this thread's pool, falling back to the factory when the pool is empty.
     */
    public Object obtain() {
        ThreadLocal local = (ThreadLocal) this.primary;
        ArrayDeque deque = (ArrayDeque) ((SoftReference) local.get()).get();
        // The SoftReference may have been cleared by the garbage collector; a new empty deque
        // replaces it.
        if (deque == null) {
            deque = new ArrayDeque<>();
            local.set(new SoftReference<>(deque));
        }
        // Pops the most recently recycled object, so reuse is last-in, first-out.
        if (!deque.isEmpty()) {
            return deque.pop();
        }
        return ((Supplier) this.secondary).get();
    }

    @Override
    public void flush() {
        ((MediaCodec) this.primary).flush();
    }

    /**
     * -1 marks a slot with no index; the span list in secondary is dropped entirely.
     */
    public void clearIndices() {
        int[] iArr = (int[]) this.primary;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        this.secondary = null;
    }

    /**
     * Does nothing when the toggle already matches. Otherwise it flips the value, notifies the
     * controller, and resyncs only when the config reports enabled, passing a suspension through.
     */
    @Override
    public Object setToggle(boolean enabled, Continuation continuation) {
        PlaybackController2 controller = getState();
        Unit unit = Unit.INSTANCE;
        Object result;
        if (controller.toggle != enabled) {
            controller.toggle = enabled;
            controller.onToggleChanged();
            if ((Boolean) controller.config.enabled.getValue()) {
                result = controller.resync((Continuation2) continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = unit;
                }
            } else {
                result = unit;
            }
        } else {
            result = unit;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    /**
     * Sorts pending nodes and notifies them from the end of the sorted order, through a reusable
     * array.
     */
    public void dispatchPlacements() {
        NodeList pending = (NodeList) this.primary;
        NodeOrder order = NodeOrder.COMPARATOR;
        Object[] content = pending.content;
        int size = pending.size;
        int i = 0;
        // Sorts in place with NodeOrder, so pending itself is reordered before copying.
        Arrays.sort(content, 0, size, order);
        int count = pending.size;
        ComposerLocals[] nodes = (ComposerLocals[]) this.secondary;
        // The cached array is reused when large enough; otherwise a new one of at least 16 slots
        // is made, so 20 pending nodes with a cached length of 16 get a new array of 20.
        if (nodes == null || nodes.length < count) {
            nodes = new ComposerLocals[Math.max(16, count)];
        }
        // secondary stays null during the callbacks, so a nested call allocates its own array
        // instead of overwriting this one.
        this.secondary = null;
        for (; i < count; i++) {
            ((Object[]) nodes)[i] = pending.content[i];
        }
        // Cleared before callbacks run, so nodes queued by a callback land in an empty list for a
        // later pass.
        pending.clear();
        count--;
        // Walk from the end of the sorted copy
        for (; -1 < count; count--) {
            ComposerLocals node = nodes[count];
            node.getClass();
            // Nodes whose flag was cleared, for example by an ancestor's recursive notifyPlaced,
            // are skipped.
            if (node.pendingPlacement) {
                notifyPlaced(node);
            }
            // Slots are nulled so the cached array keeps no nodes alive.
            nodes[count] = null;
        }
        this.secondary = nodes;
    }

    @Override
    public Object runTrack(Track track, TrackContinuation continuation) {
        Object result = getState().startTrack(track, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public boolean isReady() {
        return (Boolean) ((SwitchSupplier) this.primary).invoke();
    }

    /**
     * Makes sure index position fits in the array, filling all new slots with -1.
     */
    public void ensureCapacity(int position) {
        int[] indices = (int[]) this.primary;
        if (indices == null) {
            // First use creates max(position, 10) + 1 slots, so position 3 gives 11 slots and
            // position 40 gives 41.
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= indices.length) {
            int length;
            // Doubles until position fits: length 11 with position 30 grows to 22, then 44.
            for (length = indices.length; length <= position; length *= 2) {}
            System.arraycopy(indices, 0, this.primary = new int[length], 0, indices.length);
            int[] grown = (int[]) this.primary;
            // Old entries are copied and only the new tail is set to -1.
            Arrays.fill(grown, indices.length, grown.length, -1);
        }
    }

    /**
     * Forwards the failure with the origin key and fetcher only while this callback's request is
     * still current.
     */
    @Override
    public void onLoadFailed(Exception e) {
        ParentNode generator = (ParentNode) this.secondary;
        AccountTag request = (AccountTag) this.primary;
        AccountTag current = generator.currentRequest;
        if (current != null && current == request) {
            ParentNode owner = (ParentNode) this.secondary;
            AccountTag loadRequest = (AccountTag) this.primary;
            LoaderHost host = owner.host;
            OriginKey originKey = owner.originKey;
            Ticket fetcher = loadRequest.fetcher;
            host.onFetcherFailed(originKey, e, fetcher, fetcher.dataSource());
        }
    }

    /**
     * Looks the service up from the context once and caches it. On failure it reports an error and
     * returns null without caching, so the next call tries again.
     */
    public AutofillManager getAutofillManager() {
        AutofillManager manager = (AutofillManager) this.secondary;
        if (manager == null) {
            AutofillManager systemService = ((Context) this.primary).getSystemService(AutofillManager.class);
            if (systemService != null) {
                this.secondary = systemService;
                return systemService;
            }
            Diagnostics.reportError("Could not locate AutofillManager from context");
            return null;
        }
        return manager;
    }

    public PlaybackController2 getState() {
        ServiceLocator locator = ServiceLocator.instance;
        return ServiceLocator.get().controller;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.primary).getOutputFormat();
    }

    /**
     * Returns the cached hash for key or computes it with a pooled digest. The cache is locked for
     * the lookup and store but not during hashing, so two threads may compute the same hash and
     * both store it.
     */
    public String computeHash(Key2 key) {
        String hash;
        synchronized ((KeyCache) primary) {
            hash = (String) ((KeyCache) primary).get(key);
        }
        // The digest comes from the pool and always goes back in the finally block, even when
        // hashing throws.
        if (hash == null) {
            Digest digest = (Digest) ((PoolHolder) secondary).acquire();
            try {
                key.updateDigest(digest.messageDigest);
                byte[] bytes = digest.messageDigest.digest();
                char[] chars = CoroutineBuilders.hexBuffer;
                // Shared output buffer, hex-encode under its lock
                synchronized (chars) {
                    // Each byte becomes two digits, high nibble first: 0x3C uses digit indexes 3
                    // and 12.
                    for (int i = 0; i < bytes.length; i++) {
                        byte value = bytes[i];
                        int index = i * 2;
                        char[] digits = CoroutineBuilders.hexDigits;
                        chars[index] = digits[(value & 0xff) >>> 4];
                        chars[index + 1] = digits[value & 0xf];
                    }
                    // The whole shared buffer becomes the string, so its length must be exactly
                    // twice the digest size.
                    hash = new String(chars);
                }
            } finally {
                ((PoolHolder) secondary).release(digest);
            }
        }
        // Runs for cache hits as well, storing the same value again.
        synchronized ((KeyCache) primary) {
            ((KeyCache) primary).put(key, hash);
            return hash;
        }
    }

    @Override
    public Object invokeValue(Object input) {
        return ((ValueAction) this.secondary).invoke(input);
    }

    /**
     * True while either the single string or the builder holds text.
     */
    public boolean hasContent() {
        return (StringBuilder) secondary != null ||
                (String) primary != null;
    }

    @Override
    public boolean isActive() {
        return getState().active;
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.primary).detachOutputSurface();
    }

    public void notifyVisibilityChanged(View view, int virtualId, boolean visible) {
        getAutofillManager().notifyViewVisibilityChanged(view, virtualId, visible);
    }

    @Override
    public StateFlowLike getPlaybackState() {
        return getState().playbackState;
    }

    /**
     * Opens count empty slots at start. Entries from start shift right by count, the gap is set to
     * -1, and span positions at or after start move up. Nothing changes when the array is missing
     * or start is past its end.
     */
    public void onItemsInserted(int start, int count) {
        int[] indices = (int[]) this.primary;
        if (indices != null && start < indices.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            // The copy length keeps everything within the array, so entries shifted past the end
            // are dropped. With start 2 and count 3, the entry at 2 moves to 5.
            System.arraycopy(current, start, current, end, current.length - start - count);
            Arrays.fill((int[]) this.primary, start, end, -1);
            List spans = (ArrayList) this.secondary;
            if (spans != null) {
                // A span at 4 moves to 7 for that insert; spans before start are untouched.
                for (int i = spans.size() - 1; i >= 0; i--) {
                    SpanEntry span = (SpanEntry) ((ArrayList) this.secondary).get(i);
                    int position = span.position;
                    if (position >= start) {
                        span.position = position + count;
                    }
                }
            }
        }
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.primary).setParameters(bundle);
    }

    /**
     * Removes count slots at start. Later entries shift left, the freed tail becomes -1, and spans
     * inside the removed range are dropped while later spans move down.
     */
    public void onItemsRemoved(int start, int count) {
        int[] indices = (int[]) this.primary;
        if (indices != null && start < indices.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            System.arraycopy(current, end, current, start, current.length - start - count);
            int[] shifted = (int[]) this.primary;
            // The last count slots have no source after the shift, so they are marked empty.
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List spans = (ArrayList) this.secondary;
            if (spans != null) {
                // Walks backwards so removing an entry does not skip the next one. With start 2
                // and count 3, a span at 3 is removed and one at 6 becomes 3.
                for (int i = spans.size() - 1; i >= 0; i--) {
                    SpanEntry span = (SpanEntry) ((ArrayList) this.secondary).get(i);
                    int position = span.position;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) this.secondary).remove(i);
                        } else {
                            span.position = position - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the codec and undoes the loudness registration made in the constructor.
     */
    @Override
    public void release() {
        LoudnessHelper loudness = (LoudnessHelper) this.secondary;
        MediaCodec codec = (MediaCodec) this.primary;
        int sdk;
        try {
            sdk = Build.VERSION.SDK_INT;
            // On API 30 through 32 the codec is stopped before release.
            if (sdk >= 30 && sdk < 33) {
                codec.stop();
            }
        } catch (Throwable e) {
            // If stop throws, registration is still removed and the codec released before the
            // error propagates.
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.unregister(codec);
            }
            codec.release();
            throw e;
        }
        if (sdk >= 35 && loudness != null) {
            loudness.unregister(codec);
        }
        codec.release();
    }

    @Override
    public Object runAt(long position, Continuation continuation) {
        Object result = getState().moveTo(position, (Continuation2) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Wraps error in an IOException whose message starts with "dealer: ". It adds the HTTP status
     * when there is a response, then the error's message or, if that is null, its class name.
     */
    public void onSocketFailure(Reporter socket, Throwable error, HttpResponse response) {
        Signal signal = (Signal) this.primary;
        String status = response != null ? Strings.surround(response.code, "HTTP ", " ") : "";
        String message = error.getMessage();
        String text = Strings.join3("dealer: ", status, message == null ? error.getClass().getSimpleName() : message);
        IOException wrapped = new IOException(text, error);
        // An already completed signal is left as it is, but the listener is told of the unclean
        // close in either case.
        if (!signal.isCompleted()) {
            signal.completeExceptionally(wrapped);
        }
        ((ConnectionListener) this.secondary).onClosed(false, wrapped);
    }

    @Override
    public boolean isUiEnabled() {
        UiHelpers helpers = UiHelpers.instance;
        return UiHelpers.enabled;
    }

    /**
     * Returns an object to this thread's pool; beyond 12 pooled objects the item is simply not
     * kept.
     */
    public void recycle(Object item) {
        ThreadLocal local = (ThreadLocal) this.primary;
        ArrayDeque deque = (ArrayDeque) ((SoftReference) local.get()).get();
        if (deque == null) {
            deque = new ArrayDeque<>();
            local.set(new SoftReference<>(deque));
        }
        if (deque.size() < 12) {
            deque.push(item);
        }
    }

    /**
     * Kind 28 prints the accumulated text, or an empty string when nothing was appended; other
     * kinds use Object's format.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 28:
                {
                    StringBuilder sb = (StringBuilder) this.secondary;
                    String text;
                    if (sb != null) {
                        text = sb.toString();
                    } else {
                        text = (String) primary;
                        if (text == null) {
                            text = "";
                        }
                    }
                    return text;
                }
            default:
                return super.toString();
        }
    }

    @Override
    public Object runIdle(Continuation continuation) {
        Object result = ServiceLocator.get().coordinator.awaitStop((Continuation2) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Returns builders of up to 8192 characters to the pool after emptying them and lets larger
     * ones be garbage collected. Both slots are then cleared, which leaves the accumulator empty.
     */
    public void releaseBuilder() {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            String[] strArr = StringUtils3.padding;


            if (sb.length() <= 8192) {
                sb.delete(0, sb.length());

                StringUtils3.pool.recycle(sb);
            }

            this.secondary = null;
        }
        this.primary = null;
    }

    @Override
    public void releaseOutputAt(int i, long renderTimeNs) {
        ((MediaCodec) this.primary).releaseOutputBuffer(i, renderTimeNs);
    }

    public void refreshToolbar() {
        // Only logs; the rest of the method still runs.
        if (((InitState) secondary) == InitState.Uninitialized) {
            Logger2.error("ToolbarRequester is not initialized.");
        }
        ToolbarHost host = (ToolbarHost) primary;
        // A refresh starts only when the host is attached, no refresh job is active, and an
        // ancestor Toolbar is found.
        if (host != null && host.attached) {
            LyricsJob job = host.refreshJob;
            if (job != null && job.isActive()) return;
            final Toolbar toolbar = (Toolbar) CoroutineUtils.findAncestor(host, ToolbarHost2.KEY);
            if (toolbar == null) return;
            // The job is kept on the host so later calls see it active and do not start a second
            // refresh.
            host.refreshJob = CoroutineBuilders.launch(host.scope(), null, StartMode.UNDISPATCHED, new ToolbarTask(
                    host, toolbar, null), 1);
        }
    }

    /**
     * Zero timeout returns at once, with -1 when no input buffer is free.
     */
    @Override
    public int dequeueInputIndex() {
        return ((MediaCodec) this.primary).dequeueInputBuffer(0L);
    }

    /**
     * Converting caches the text in primary and returns the builder to the pool, so later calls
     * return the same String without rebuilding it.
     */
    public String takeString() {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            this.primary = sb.toString();
            StringUtils3.returnBuilder((StringBuilder) this.secondary);
            this.secondary = null;
            return (String) this.primary;
        }
        String str = (String) this.primary;
        return str != null ? str : "";
    }

    @Override
    public Object runQuery(String str, String str2, long value, Continuation continuation) {
        PlaybackController2 controller = getState();

        // The value is boxed as a Long for the shared run helper.
        Object a = Playback.run(controller, str, str2, new Long(value), null, (SuspendBlock) continuation, 20);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
    }

    /**
     * Frame-render events are adapted to the listener and delivered on the given handler's thread.
     */
    @Override
    public void setFrameListener(FrameListener listener, Handler handler) {
        ((MediaCodec) this.primary).setOnFrameRenderedListener(new FrameListenerAdapter(this, listener, (byte) 1), handler);
    }

    @Override
    public Object runBatchWithQueue(List list, Track track, Continuation3 continuation) {
        Object w = getState().submitBatchWith(list, track, continuation);
        return w == CoroutineSingletons.COROUTINE_SUSPENDED ? w : Unit.INSTANCE;
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
