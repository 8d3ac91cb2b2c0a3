package unnamed;

import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

public final class FilteredSink extends Composer {
    public final boolean passThrough;

    public FilteredSink(InternalJsonWriter writer, boolean passThrough) {
        super(writer);
        this.passThrough = passThrough;
    }

    @Override
    public final void printQuoted(String str) {
        str.getClass();
        // When passThrough is false the string goes straight to the writer, skipping
        // Composer's own printQuoted.
        if (this.passThrough) {
            super.printQuoted(str);
        } else {
            this.writer.write(str);
        }
    }
}
