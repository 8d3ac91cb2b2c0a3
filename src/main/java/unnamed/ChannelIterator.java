/*
 * Iterates over a BufferedChannel with a hasNext/next pair that share one state field. hasNext
 * claims receive cells by atomically bumping the channel's receive counter. It reads the element
 * into state if one is ready, or suspends on a cancellable callback until a sender fills the cell
 * or the channel closes. next hands out the buffered element and resets state to UNDEFINED, so
 * each next needs a hasNext before it. Cancellation reaches the suspended callback through
 * onCancellation, using the continuation field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Passed to the channel as the waiter when a receive must suspend, so the channel can resume or
 * cancel it.
 */
public final class ChannelIterator implements CancelHandler {
    /**
     * Set only while hasNext is suspended and cleared once an element or close is delivered;
     * onCancellation ignores a null value.
     */
    public Callback continuation;
    public final BufferedChannel channel;
    /**
     * UNDEFINED means nothing is fetched, CLOSED means the channel ended, and any other value is
     * the element for next to return.
     */
    public Object state;

    public ChannelIterator(BufferedChannel bufferedChannel) {
        this.channel = bufferedChannel;
        this.state = ChannelConstants.UNDEFINED;
    }

    @Override
    public final void onCancellation(CancelCause segment, int index) {
        // Forwards the segment and cell to the suspended callback, if there is one, so that
        // cancellation frees the claimed cell.
        Callback callback = this.continuation;
        if (callback != null) {
            callback.onCancellation(segment, index);
        }
    }

    /**
     * Returns true or false directly when it can, or else the callback's result, which can be the
     * suspended marker.
     */
    public final Object hasNext(InterceptingContinuation interceptingContinuation) {
        try {
            Object obj = this.state;
            Symbol symbol = ChannelConstants.UNDEFINED;
            boolean hasElement = true;
            // A value already held in state, not UNDEFINED or CLOSED, skips fetching and returns
            // true without taking a new cell.
            if (obj == symbol || obj == ChannelConstants.CLOSED) {
                AtomicReferenceFieldUpdater updater = BufferedChannel.segmentUpdater;
                Segment segment = (Segment) updater.get(this.channel);
                while (true) {
                    // Checked before each claim so that a closed channel ends the loop instead of
                    // claiming more cells.
                    if (this.channel.isClosedForReceive()) {
                        this.state = ChannelConstants.CLOSED;
                        // Closing with a cause rethrows that cause; a plain close makes hasNext
                        // return false.
                        Throwable sendException = this.channel.getSendException();
                        if (sendException != null) {
                            int i = StackTraceRecovery.mode;
                            throw sendException;
                        }
                        hasElement = false;
                        break;
                    }
                    // Claims the next receive index; for a segment size of 32, index 70 maps to
                    // segment 2, cell 6.
                    long andIncrement = BufferedChannel.receiveIndexUpdater.getAndIncrement(this.channel);
                    long j = andIncrement / ChannelConstants.SEGMENT_SIZE;
                    int i2 = (int) (andIncrement % ChannelConstants.SEGMENT_SIZE);
                    Segment findSegmentReceive;
                    if (segment.id != j) {
                        findSegmentReceive = this.channel.findSegmentReceive(j, segment);
                        // A null result means the segment can't be used, so the loop claims a
                        // fresh index with the same starting segment.
                        if (findSegmentReceive == null) {
                            continue;
                        }
                    } else {
                        findSegmentReceive = segment;
                    }
                    // The first try passes no waiter, so the channel can report SUSPEND-free
                    // outcomes without registering this iterator.
                    Object updateCellReceive = this.channel.updateCellReceive(findSegmentReceive, i2, andIncrement, null);
                    Symbol symbol2 = ChannelConstants.SUSPEND;
                    if (updateCellReceive != symbol2) {
                        Symbol symbol3 = ChannelConstants.FAILED;
                        // The cell is lost; if a sender already reached this index, the slot is
                        // marked cleaned before claiming another index.
                        if (updateCellReceive == symbol3) {
                            if (andIncrement < this.channel.getSendCounter()) {
                                findSegmentReceive.onSlotCleaned();
                            }
                            segment = findSegmentReceive;
                            continue;
                        }
                        // No element is ready, so the same cell is retried with this iterator
                        // registered as the waiter.
                        if (updateCellReceive == ChannelConstants.WAITER) {
                            BufferedChannel bufferedChannel = this.channel;
                            Callback callback = DeleteIcons.cancellableOf(DelayKt.intercepted(interceptingContinuation));
                            waiting: {
                                try {
                                    // Stored before registering so that a cancellation arriving
                                    // during updateCellReceive can already reach the callback.
                                    this.continuation = callback;
                                    Object updateCellReceive2 = bufferedChannel.updateCellReceive(findSegmentReceive, i2, andIncrement, this);
                                    // SUSPEND means the waiter is in place; the callback stays
                                    // pending and is resumed later by the channel.
                                    if (updateCellReceive2 == symbol2) {
                                        onCancellation(findSegmentReceive, i2);
                                    } else {
                                        if (updateCellReceive2 == symbol3) {
                                            if (andIncrement < bufferedChannel.getSendCounter()) {
                                                findSegmentReceive.onSlotCleaned();
                                            }
                                            Segment segment3 = (Segment) BufferedChannel.segmentUpdater.get(bufferedChannel);
                                            while (true) {
                                                // Resumes the waiting callback with false, or with
                                                // the send exception as a failure, and leaves state
                                                // as CLOSED.
                                                if (bufferedChannel.isClosedForReceive()) {
                                                    Callback callback2 = this.continuation;
                                                    // Throws NullPointerException if the continuation
                                                    // was already cleared.
                                                    callback2.getClass();
                                                    this.continuation = null;
                                                    this.state = ChannelConstants.CLOSED;
                                                    Throwable sendException2 = this.channel.getSendException();
                                                    if (sendException2 == null) {
                                                        callback2.resumeWith(Result.constructor_impl(Boolean.FALSE));
                                                        break waiting;
                                                    }
                                                    callback2.resumeWith(Result.constructor_impl(new Result.Failure(sendException2)));
                                                    break waiting;
                                                }
                                                long andIncrement2 = BufferedChannel.receiveIndexUpdater.getAndIncrement(bufferedChannel);
                                                long j2 = andIncrement2 / ChannelConstants.SEGMENT_SIZE;
                                                int i3 = (int) (andIncrement2 % ChannelConstants.SEGMENT_SIZE);
                                                if (segment3.id != j2) {
                                                    Segment findSegmentReceive2 = bufferedChannel.findSegmentReceive(j2, segment3);
                                                    if (findSegmentReceive2 == null) {
                                                        continue;
                                                    }
                                                    segment3 = findSegmentReceive2;
                                                }
                                                // Retries are registered with this iterator as the
                                                // waiter, so a cell that suspends keeps the same
                                                // callback.
                                                Object updateCellReceive3 = bufferedChannel.updateCellReceive(segment3, i3, andIncrement2, this);
                                                if (updateCellReceive3 == ChannelConstants.SUSPEND) {
                                                    onCancellation(segment3, i3);
                                                    break waiting;
                                                }
                                                if (updateCellReceive3 == ChannelConstants.FAILED) {
                                                    if (andIncrement2 < bufferedChannel.getSendCounter()) {
                                                        segment3.onSlotCleaned();
                                                    }
                                                    continue;
                                                }
                                                // A new cell should never ask for a waiter when one
                                                // is already supplied, so this case is an error.
                                                if (updateCellReceive3 == ChannelConstants.WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // An element arrived; it is kept in state for next,
                                                // and the callback is resumed with true below.
                                                segment3.onSlotCleaned();
                                                this.state = updateCellReceive3;
                                                this.continuation = null;
                                                break;
                                            }
                                        } else {
                                            findSegmentReceive.onSlotCleaned();
                                            this.state = updateCellReceive2;
                                            this.continuation = null;
                                        }
                                        // Reached after an element is stored by either path; the
                                        // close path skips it with break waiting.
                                        callback.resume(Boolean.TRUE, null);
                                    }
                                } catch (Throwable th) {
                                    // Any failure while registering cancels the callback before
                                    // the throwable propagates.
                                    callback.cancel();
                                    throw th;
                                }
                            }
                            // Returns the immediate value if the callback was resumed above, or
                            // the suspended marker if it is still waiting.
                            Object result = callback.getResult();
                            SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                            return result;
                        }
                        // An element was ready at once, so it is stored and the slot marked
                        // cleaned with no suspension.
                        findSegmentReceive.onSlotCleaned();
                        this.state = updateCellReceive;
                        break;
                    }
                    // Only a SUSPEND outcome on the first, waiter-free attempt arrives here.
                    Checks.fail("unreachable");
                    return null;
                }
            }
            // True when state holds an element, false when the channel closed with no cause.
            return hasElement;
        } catch (Throwable th3) {
            // Rethrows checked throwables from the channel unchanged.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Must follow a hasNext that returned true; calling it with state UNDEFINED fails.
     */
    public final Object next() {
        try {
            Object obj = this.state;
            Symbol symbol = ChannelConstants.UNDEFINED;
            if (obj != symbol) {
                // Resetting to UNDEFINED before returning forces the next hasNext to fetch a new
                // element.
                this.state = symbol;
                if (obj == ChannelConstants.CLOSED) {
                    // On CLOSED, throws the channel's receive exception instead of returning a
                    // value.
                    Throwable receiveException = this.channel.getReceiveException();
                    int i = StackTraceRecovery.mode;
                    throw receiveException;
                }
                return obj;
            }
            Checks.fail("`hasNext()` has not been invoked");
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
