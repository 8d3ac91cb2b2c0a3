/*
 * Holds three optional control actions, next, previous and advance, any of which may be null. Two
 * constructors take a bitmask but read its bits in opposite ways. The static writer emits each
 * action at index 0, 1 or 2 through ControlActionSerializer.
 */
package unnamed;

public final class PlaybackControls {
    public static final PlaybackControlsCompanion Companion = new PlaybackControlsCompanion();

    private final ControlAction skipNext;
    private final ControlAction skipPrev;
    private final ControlAction advance;

    public PlaybackControls() {
        // Mask 7 sets all three bits, so every action is null.
        this(null, null, null, 7, null);
    }

    public PlaybackControls(ControlAction next, ControlAction prev, ControlAction advance) {
        this.skipNext = next;
        this.skipPrev = prev;
        this.advance = advance;
    }

    public PlaybackControls(ControlAction next, ControlAction prev, ControlAction advance, int mask, xi1 marker) {
        // Here a set bit discards the argument and stores null: mask 2 keeps next and advance but
        // clears prev.
        this((mask & 1) != 0 ? null : next,
                (mask & 2) != 0 ? null : prev,
                (mask & 4) != 0 ? null : advance);
    }

    public PlaybackControls(int mask, ControlAction next, ControlAction prev, ControlAction advance, s38 marker) {
        // Here the meaning is reversed: a set bit keeps the argument and a clear bit stores null,
        // so mask 2 keeps only prev.
        if ((mask & 1) == 0) {
            this.skipNext = null;
        } else {
            this.skipNext = next;
        }

        if ((mask & 2) == 0) {
            this.skipPrev = null;
        } else {
            this.skipPrev = prev;
        }

        if ((mask & 4) == 0) {
            this.advance = null;
        } else {
            this.advance = advance;
        }
    }

    public static void getSkipNext$annotations() {
    }

    public static void getSkipPrev$annotations() {
    }

    public static final void write$Self$Galnezo_engine(PlaybackControls self, p21 output, n38 serialDesc) {
        // An action is written when output.f(serialDesc) returns true or when the action is
        // non-null. A null action is skipped otherwise.
        if (output.f(serialDesc) || self.skipNext != null) {
            output.z(serialDesc, 0, ControlActionSerializer.INSTANCE, self.skipNext);
        }

        if (output.f(serialDesc) || self.skipPrev != null) {
            output.z(serialDesc, 1, ControlActionSerializer.INSTANCE, self.skipPrev);
        }

        if (output.f(serialDesc) || self.advance != null) {
            output.z(serialDesc, 2, ControlActionSerializer.INSTANCE, self.advance);
        }
    }

    public final ControlAction getAdvance() {
        return this.advance;
    }

    public final ControlAction getSkipNext() {
        return this.skipNext;
    }

    public final ControlAction getSkipPrev() {
        return this.skipPrev;
    }
}
