/*
 * Immutable value of two long ppm figures and an int endT. Equality compares all three fields. The
 * hash combines startPpm and endPpm with factor 31 through HashUtils and then adds endT, so equal
 * ramps always hash alike.
 */
package unnamed;

public final class Ramp {
    public final long startPpm;
    public final long endPpm;
    public final int endT;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // A non-identical object is equal only when it is a Ramp whose three fields all match.
            return (other instanceof Ramp) && this.startPpm == ((Ramp) other).startPpm && this.endPpm == ((Ramp) other).endPpm && this.endT == ((Ramp) other).endT;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.startPpm) * 31;
        int mixed = HashUtils.hashLong(this.endPpm, hash, 31);
        return Integer.hashCode(this.endT) + mixed;
    }

    public Ramp(long startPpm, long endPpm, int endT) {
        this.startPpm = startPpm;
        this.endPpm = endPpm;
        this.endT = endT;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Ramp(startPpm=");
        builder.append(this.startPpm);
        builder.append(", endPpm=");
        builder.append(this.endPpm);
        builder.append(", endT=");
        builder.append(this.endT);
        builder.append(")");
        return builder.toString();
    }
}
