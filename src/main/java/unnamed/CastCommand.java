/*
 * Holds a command with a required type string and five optional values (a state machine, a state
 * reference, a seek position, a volume and a command id), and writes itself through a
 * kotlinx.serialization CompositeEncoder. Element indices 0 to 5 follow the field order. In both
 * extra constructors, bit 1 << i of the mask or seen argument refers to element i. The encoder
 * skips null optional values unless defaults are requested, and the seen-bit constructor turns
 * each absent element back into null, so a null field survives a round trip.
 */
package unnamed;

public final class CastCommand {
    public static final CastCommandCompanion Companion = new CastCommandCompanion();

    private final String type;

    private final StateMachine stateMachine;

    private final StateReference stateRef;

    private final Double seekTo;

    private final Double volume;

    private final String commandId;

    public CastCommand(
            String str,
            StateMachine stateMachine,
            StateReference stateReference,
            Double seekTo,
            Double volume,
            String commandId) {
        // Calling getClass on a null type throws NullPointerException, so type is never null once
        // the object is built; the other five arguments may be null.
        str.getClass();
        this.type = str;
        this.stateMachine = stateMachine;
        this.stateRef = stateReference;
        this.seekTo = seekTo;
        this.volume = volume;
        this.commandId = commandId;
    }

    // Bits of mask mark the arguments that take their default value.
    public CastCommand(
            String str,
            StateMachine stateMachine,
            StateReference stateReference,
            Double seekTo,
            Double volume,
            String commandId,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 is not tested, so the type always comes from str; for example, mask 0x18 makes
        // seekTo and volume null whatever values were passed.
        this(str, (mask & 2) != 0 ? null : stateMachine, (mask & 4) != 0 ? null : stateReference,
                (mask & 8) != 0 ? null : seekTo, (mask & 0x10) != 0 ? null : volume,
                (mask & 0x20) != 0 ? null : commandId);
    }

    public CastCommand(
            int seen,
            String type,
            StateMachine stateMachine,
            StateReference stateRef,
            Double seekTo,
            Double volume,
            String commandId,
            SerializationConstructorMarker marker) {
        // Element 0, the type, must be present: seen 0x08 has bit 0 clear and goes to the
        // missing-field error, and the throw null that follows raises NullPointerException if that
        // helper returns.
        if (1 != (seen & 1)) {
            SerializationErrors.throwMissingFieldException(seen, 1, CastCommandSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        // Each optional field keeps its argument only when its bit is set; seen 0x09 keeps type
        // and seekTo and leaves the other four null.
        if ((seen & 2) == 0) {
            this.stateMachine = null;
        } else {
            this.stateMachine = stateMachine;
        }
        if ((seen & 4) == 0) {
            this.stateRef = null;
        } else {
            this.stateRef = stateRef;
        }
        if ((seen & 8) == 0) {
            this.seekTo = null;
        } else {
            this.seekTo = seekTo;
        }
        if ((seen & 0x10) == 0) {
            this.volume = null;
        } else {
            this.volume = volume;
        }
        if ((seen & 0x20) == 0) {
            this.commandId = null;
            return;
        }
        this.commandId = commandId;
    }

    public static final void write$Self$Galnezo_engine(CastCommand self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.type);
        // With defaults off, a null value writes nothing for its index, which is why the reading
        // constructor treats a clear bit as null.
        if (output.shouldEncodeDefaults(serialDesc) || self.stateMachine != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StateMachineSerializer.INSTANCE, self.stateMachine);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.stateRef != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StateReferenceSerializer.INSTANCE, self.stateRef);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.seekTo != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, DoubleSerializer.INSTANCE, self.seekTo);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.volume != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, DoubleSerializer.INSTANCE, self.volume);
        }
        if (output.shouldEncodeDefaults(serialDesc) || self.commandId != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.commandId);
        }
    }

    public final String getCommandId() {
        return this.commandId;
    }

    public final Double getSeekTo() {
        return this.seekTo;
    }

    public final StateMachine getStateMachine() {
        return this.stateMachine;
    }

    public final StateReference getStateRef() {
        return this.stateRef;
    }

    public final String getType() {
        return this.type;
    }

    public final Double getVolume() {
        return this.volume;
    }
}
