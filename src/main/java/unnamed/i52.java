/*
 * Picks a gq2 for a tn9 segment: when segment.c accepts PreEnter to Visible the enter object's
 * value is used, when it accepts Visible to PostExit the exit object's value is used, and any
 * other segment gets i62.b.
 */
package unnamed;

public final class i52 extends aj4 implements s13 {
    final u62 $enter;
    final cb2 $exit;

    @Override
    public Object invoke(Object obj) {
        return invoke((tn9) obj);
    }

    public i52(u62 enter, cb2 exit) {
        this.$enter = enter;
        this.$exit = exit;
        super(1);
    }

    public final gq2 invoke(tn9 segment) {
        y42 preEnter = y42.PreEnter;
        y42 visible = y42.Visible;
        if (segment.c(preEnter, visible)) {
            wr7 change = ((v62) this.$enter).b.d;
            // Both the held wr7 and its c may be null; either null falls through to i62.b.
            if (change != null) {
                gq2 spec = change.c;
                if (spec != null) {
                    return spec;
                }
            }
            return i62.b;
        }
        if (segment.c(visible, y42.PostExit)) {
            wr7 change = ((db2) this.$exit).c.d;
            if (change != null) {
                gq2 spec = change.c;
                if (spec != null) {
                    return spec;
                }
            }
            return i62.b;
        }
        return i62.b;
    }
}
