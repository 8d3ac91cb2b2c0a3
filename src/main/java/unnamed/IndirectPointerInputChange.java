/*
 * Snapshot of one pointer change that holds the current and previous time, packed position and
 * pressed state, plus pressure. toString formats the id and both packed positions through helper
 * formatters. Only isConsumed can change after construction.
 */
package unnamed;

public final class IndirectPointerInputChange {

    public final long id;

    public final long uptimeMillis;

    /**
     * Position packed into one long, so read it through the offset helpers as toString does.
     */
    public final long position;

    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;

    /**
     * The constructor never sets this, so it starts false; it is the only field that can be
     * changed afterwards.
     */
    public boolean isConsumed;

    public IndirectPointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2) {
        this.id = j;
        this.uptimeMillis = j2;
        this.position = j3;
        this.pressed = z;
        this.pressure = f;
        this.previousUptimeMillis = j4;
        this.previousPosition = j5;
        this.previousPressed = z2;
    }

    @Override
    public final String toString() {
        String strFormatId = ComposeLibJava.pointerIdToString(this.id);
        String strFormatOffset = ComposeLibJava.offsetToString(this.position);
        String strFormatOffset2 = ComposeLibJava.offsetToString(this.previousPosition);
        boolean z = this.isConsumed;
        StringBuilder sbBegin = CrashReporter.begin("IndirectPointerInputChange(id=", strFormatId, ", uptimeMillis=", this.uptimeMillis);
        sbBegin.append(", position=");
        sbBegin.append(strFormatOffset);
        sbBegin.append(", pressed=");
        sbBegin.append(this.pressed);
        sbBegin.append(", pressure=");
        sbBegin.append(this.pressure);
        sbBegin.append(", previousUptimeMillis=");
        sbBegin.append(this.previousUptimeMillis);
        sbBegin.append(", previousPosition=");
        sbBegin.append(strFormatOffset2);
        sbBegin.append(", previousPressed=");
        sbBegin.append(this.previousPressed);
        sbBegin.append(", isConsumed=");
        sbBegin.append(z);
        sbBegin.append(")");
        return sbBegin.toString();
    }
}
