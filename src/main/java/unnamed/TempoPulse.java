/*
 * Immutable value holding a PulseState with an optional tempo and an optional residual, both
 * nullable Longs, compared and hashed field by field.
 */
package unnamed;


public final class TempoPulse {

    public final PulseState state;

    public final Long tempoMicroPerMinute;

    public final Long residualUs;

    public TempoPulse(PulseState state, Long tempoMicroPerMinute, Long residualUs) {
        // state must be non-null, since getClass() throws for null; both Longs may be null.
        state.getClass();
        this.state = state;
        this.tempoMicroPerMinute = tempoMicroPerMinute;
        this.residualUs = residualUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TempoPulse)) {
            return false;
        }
        TempoPulse tempoPulse = (TempoPulse) obj;
        // state is compared by identity, so two pulses match only when they hold the same
        // PulseState instance.
        if (this.state != tempoPulse.state) {
            return false;
        }
        if (!yb4.m(this.tempoMicroPerMinute, tempoPulse.tempoMicroPerMinute)) {
            return false;
        }
        return yb4.m(this.residualUs, tempoPulse.residualUs);
    }

    @Override
    public final int hashCode() {
        int stateHash = this.state.hashCode() * 31;
        Long tempo = this.tempoMicroPerMinute;
        // A null Long contributes 0, so hashCode works with either field missing.
        int tempoHash = (stateHash + (tempo == null ? 0 : tempo.hashCode())) * 31;
        Long residual = this.residualUs;
        return tempoHash + (residual != null ? residual.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pulse(state=" + this.state + ", tempoMicroPerMinute=" + this.tempoMicroPerMinute + ", residualUs=" + this.residualUs + ')';
    }
}
