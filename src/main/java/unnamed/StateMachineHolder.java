/*
 * Serializable holder of an optional StateMachine and an optional StateRef, both null by default.
 * The mask constructor applies the defaults, the seen1 constructor builds an instance from decoded
 * fields, and write$Self$Galnezo_engine encodes one.
 */
package unnamed;

public final class StateMachineHolder {

    public static final StateMachineHolderCompanion Companion = new StateMachineHolderCompanion();
    private final StateMachine stateMachine;
    private final StateRef updatedStateRef;


    public StateMachineHolder() {
        // Mask 3 sets both bits, so both fields default to null.
        this(null, null, 3, null);
    }


    public StateMachineHolder(StateMachine stateMachine, StateRef updatedStateRef) {
        this.stateMachine = stateMachine;
        this.updatedStateRef = updatedStateRef;
    }

    public StateMachineHolder(StateMachine stateMachine, StateRef updatedStateRef, int mask, DefaultConstructorMarker dc) {
        this(
                (mask & 1) != 0 ? null : stateMachine,
                (mask & 2) != 0 ? null : updatedStateRef
        );
    }

    public StateMachineHolder(
            int seen1,
            StateMachine stateMachine,
            StateRef updatedStateRef,
            SerializationConstructorMarker marker
    ) {
        // Bit 1 of seen1 marks field 0 as present and bit 2 marks field 1; for example, seen1 2
        // leaves stateMachine null and keeps updatedStateRef.
        if ((seen1 & 1) == 0) {
            this.stateMachine = null;
        } else {
            this.stateMachine = stateMachine;
        }

        if ((seen1 & 2) == 0) {
            this.updatedStateRef = null;
        } else {
            this.updatedStateRef = updatedStateRef;
        }
    }

    public final StateMachine getStateMachine() {
        return this.stateMachine;
    }

    public final StateRef getUpdatedStateRef() {
        return this.updatedStateRef;
    }

    public static final void write$Self$Galnezo_engine(
            StateMachineHolder self,
            CompositeEncoder output,
            ClassDescriptor serialDesc
    ) {
        // Each field is written at its index, 0 or 1, when it is non-null or when
        // output.f(serialDesc) returns true; otherwise a null field is left out.
        if (output.f(serialDesc) || self.stateMachine != null) {
            output.z(serialDesc, 0, StateMachineSerializer.INSTANCE, self.stateMachine);
        }

        if (output.f(serialDesc) || self.updatedStateRef != null) {
            output.z(serialDesc, 1, StateRefSerializer.INSTANCE, self.updatedStateRef);
        }
    }

    public static void getStateMachine$annotations() {
    }

    public static void getUpdatedStateRef$annotations() {
    }
}
