/*
 * Immutable value pairing side, target and unit with a list of knots, with field-wise equals,
 * hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class Lane {

    public final Direction side;
    public final ParamKind target;
    public final MeasureUnit unit;
    public final List knots;

    public Lane(Direction side, ParamKind target, MeasureUnit unit, List knots) {
        // getClass rejects a null side, target or unit with a NullPointerException; knots is
        // stored without a check.
        side.getClass();
        this.side = side;
        target.getClass();
        this.target = target;
        unit.getClass();
        this.unit = unit;
        this.knots = knots;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Lane) {
            Lane lane = (Lane) obj;
            return this.side == lane.side && this.target == lane.target && this.unit == lane.unit && this.knots.equals(lane.knots);
        }
        return false;
    }

    public final int hashCode() {
        // Folds with multiplier 31, side first: ((side*31 + target)*31 + unit)*31 + knots, so
        // lanes that are equal hash equally.
        return this.knots.hashCode() + ((this.unit.hashCode() + ((this.target.hashCode() + (this.side.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Lane(side=" + this.side + ", target=" + this.target + ", unit=" + this.unit + ", knots=" + this.knots + ")";
    }
}
