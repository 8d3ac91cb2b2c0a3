/*
 * Removes its own entry from a SlotBuffer when run, under the buffer's lock, but only if the entry
 * is still pending and still occupies its slot.
 */
package unnamed;

public final class BufferEntryRemover
        implements Task2 {
    public final SlotBuffer buffer;
    public final long sequence;
    public final Object unusedValue;
    public final Callback unusedCallback;

    public BufferEntryRemover(SlotBuffer buffer, long sequence, Object value, Callback callback) {
        this.buffer = buffer;
        this.sequence = sequence;
        this.unusedValue = value;
        this.unusedCallback = callback;
    }

    @Override
    public final void run() {
        SlotBuffer slotBuffer = this.buffer;
        synchronized (slotBuffer) {
            if (this.sequence >= slotBuffer.currentIndex()) {
                Object[] objArr = slotBuffer.slots;
                objArr.getClass();
                // The slot index masks the sequence with length - 1, so length 8 and sequence 13
                // give 5. The identity check leaves alone a slot already reused by a later entry.
                if (objArr[((int) this.sequence) & (objArr.length - 1)] == this) {
                    long j = this.sequence;
                    Constants.clearSlot(objArr, j, Constants.NULL_SLOT);
                    slotBuffer.cleanup();
                }
            }
        }
    }
}
