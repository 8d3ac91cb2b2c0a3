/*
 * Runs one of several one-argument actions over two captured objects, chosen by the kind byte.
 * Most kinds treat the argument as an index into the list in right and hand that element,
 * sometimes with the index, to the callback in left. Kinds 1 to 3 take a Throwable and release
 * connections or frame callbacks, kind 9 handles a key event and kind 17 creates a snapshot with a
 * fresh id.
 */
package unnamed;

import android.view.Choreographer;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class SwitchedFunction implements ValueAction {
    /**
     * Picks the branch in invoke; any value other than 0 to 28 runs the indexed-renderer default.
     */
    public final byte kind;
    /**
     * Meaning depends on kind: a callback, registry, dispatcher, clock or selection host in left,
     * and a list, session owner, frame or callback in right; each branch casts, so a mismatched
     * pair throws ClassCastException.
     */
    public final Object left;
    public final Object right;

    public SwitchedFunction(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.left = obj;
        this.right = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Example: with right holding [a, b, c] and argument 2 the renderer gets c; an
                // index outside the list throws IndexOutOfBoundsException from List.get.
                int intValue = ((Number) obj).intValue();
                return ((ItemRenderer) this.left).invoke(((List) this.right).get(intValue));
            case 1:
                Throwable th = (Throwable) obj;
                InputSessionRegistry registry = (InputSessionRegistry) this.left;
                // disposed is set and every connection is closed while the lock is held, so code
                // that also takes this lock sees either the open state or the fully closed one.
                synchronized (registry.lock) {
                    registry.disposed = true;
                    NodeList nodeList = registry.connections;
                    Object[] objArr = nodeList.content;
                    int i2 = nodeList.size;
                    for (int i3 = 0; i3 < i2; i3++) {
                        // Entries whose get() returns null, or whose wrapper has no delegate, are
                        // skipped; closed wrappers get a null delegate so they are not closed
                        // twice.
                        ConnectionWrapper wrapper = (ConnectionWrapper) ((ConnectionRef) objArr[i3]).get();
                        if (wrapper != null) {
                            TextConnection connection = wrapper.delegate;
                            if (connection != null) {
                                connection.closeConnection();
                                wrapper.delegate = null;
                            }
                        }
                    }
                    registry.connections.clear();
                }
                // Session cleanup runs after the registry lock is released, so it does not hold
                // that lock.
                SessionState sessionState = ((SessionOwner) this.right).session;
                sessionState.activeRequest.set(null);
                sessionState.pending.release();
                return Unit.INSTANCE;
            case 2:
                Throwable th3 = (Throwable) obj;
                FrameDispatcher dispatcher = (FrameDispatcher) this.left;
                PendingFrame pendingFrame = (PendingFrame) this.right;
                synchronized (dispatcher.lock) {
                    dispatcher.frameCallbacks.remove(pendingFrame);
                }
                return Unit.INSTANCE;
            // Unregisters the same PendingFrame from the Android Choreographer held by the
            // FrameClock, so it is not called back on a later frame.
            case 3:
                Throwable th4 = (Throwable) obj;
                ((Choreographer) ((FrameClock) this.left).choreographer).removeFrameCallback((PendingFrame) this.right);
                return Unit.INSTANCE;
            case 4:
                int intValue2 = ((Number) obj).intValue();
                // Indexed variants pass the index itself first, e.g. argument 1 yields invoke(1,
                // right[1]).
                return ((IndexedItemRenderer) this.left).invoke(intValue2, ((List) this.right).get(intValue2));
            case 5:
                int intValue3 = ((Number) obj).intValue();
                return ((IndexedItemRenderer) this.left).invoke(intValue3, ((List) this.right).get(intValue3));
            case 6:
                int intValue4 = ((Number) obj).intValue();
                return ((DataMapper) this.left).invoke(((List) this.right).get(intValue4));
            case 7:
                int intValue5 = ((Number) obj).intValue();
                return ((IndexedRowRenderer) this.left).invoke(intValue5, ((List) this.right).get(intValue5));
            case 8:
                int intValue6 = ((Number) obj).intValue();
                return ((ModelMapper) this.left).invoke(((List) this.right).get(intValue6));
            case 9:
                // Only a back key with action 1 while the host is in Selection mode clears the
                // selection through update(null) and returns true; any other key returns false.
                KeyEvent keyEvent = ((KeyInput) obj).nativeKeyEvent;
                boolean handled = false;
                // key code 4 is KeyEvent.KEYCODE_BACK
                if (((SelectionHost) this.left).getMode() == SelectionMode2.Selection && keyEvent.getKeyCode() == 4 && AppHelpers.getKeyAction(keyEvent) == 1) {
                    ((SelectionCallback) this.right).update(null);
                    handled = true;
                }
                return Boolean.valueOf(handled);
            case 10:
                int intValue7 = ((Number) obj).intValue();
                return ((ModelMapper) this.left).invoke(((List) this.right).get(intValue7));
            case 11:
                int intValue8 = ((Number) obj).intValue();
                return ((ModelMapper) this.left).invoke(((List) this.right).get(intValue8));
            case 12:
                int intValue9 = ((Number) obj).intValue();
                return ((RowRenderer) this.left).invoke(((List) this.right).get(intValue9));
            case 13:
                int intValue10 = ((Number) obj).intValue();
                return ((ModelMapper) this.left).invoke(((List) this.right).get(intValue10));
            case 14:
                int intValue11 = ((Number) obj).intValue();
                return ((ModelMapper) this.left).invoke(((List) this.right).get(intValue11));
            case 15:
                int intValue12 = ((Number) obj).intValue();
                return ((ModifierKey) this.left).invoke(intValue12, ((List) this.right).get(intValue12));
            case 16:
                int intValue13 = ((Number) obj).intValue();
                return ((EntryRenderer) this.left).invoke(((List) this.right).get(intValue13));
            case 17:
                PlaybackState2 playbackState2 = (PlaybackState2) obj;
                long snapshotId;
                synchronized (Snapshots.lock) {
                    // Post-increment under Snapshots.lock hands the caller the current value and
                    // advances the shared counter, so two calls through this branch never get the
                    // same id.
                    snapshotId = Snapshots.nextId++;
                }
                // The new snapshot wraps the argument state together with the two captured actions
                // from left and right.
                return new MutableSnapshot(snapshotId, playbackState2, (ValueAction) this.left, (ValueAction) this.right);
            case 18:
                int intValue14 = ((Number) obj).intValue();
                return ((EntryRenderer) this.left).invoke(((List) this.right).get(intValue14));
            case 19:
                int intValue15 = ((Number) obj).intValue();
                return ((EntryRenderer) this.left).invoke(((List) this.right).get(intValue15));
            case 20:
                int intValue16 = ((Number) obj).intValue();
                // Same indexed lookup, but right is cast to ArrayList, so any other List type
                // fails the cast.
                return ((EntryRenderer) this.left).invoke(((ArrayList) this.right).get(intValue16));
            case 21:
                int intValue17 = ((Number) obj).intValue();
                return ((IndexedEntryRenderer) this.left).invoke(intValue17, ((List) this.right).get(intValue17));
            case 22:
                int intValue18 = ((Number) obj).intValue();
                return ((IndexedEntryRenderer) this.left).invoke(intValue18, ((List) this.right).get(intValue18));
            case 23:
                int intValue19 = ((Number) obj).intValue();
                return ((IndexedRowRenderer) this.left).invoke(intValue19, ((List) this.right).get(intValue19));
            case 24:
                int intValue20 = ((Number) obj).intValue();
                return ((IndexedEntryRenderer) this.left).invoke(intValue20, ((List) this.right).get(intValue20));
            case 25:
                int intValue21 = ((Number) obj).intValue();
                return ((JoinFormatter) this.left).invoke(((List) this.right).get(intValue21));
            case 26:
                int intValue22 = ((Number) obj).intValue();
                return ((JoinFormatter) this.left).invoke(((List) this.right).get(intValue22));
            case 27:
                int intValue23 = ((Number) obj).intValue();
                return ((JoinFormatter) this.left).invoke(((List) this.right).get(intValue23));
            case 28:
                int intValue24 = ((Number) obj).intValue();
                return ((ListEntryRenderer) this.left).invoke(((ArrayList) this.right).get(intValue24));
            default:
                int intValue25 = ((Number) obj).intValue();
                // The default covers kind 29 and above as well as negative bytes, and behaves like
                // the other indexed renderers.
                return ((IndexedEntryRenderer) this.left).invoke(intValue25, ((List) this.right).get(intValue25));
        }
    }
}
