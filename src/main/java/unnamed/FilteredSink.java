package unnamed;

import kotlinx.serialization.json.internal.Composer;

public final class FilteredSink extends ValuePrinter {
    public final boolean passThrough;

    public FilteredSink(CharWriter writer, boolean passThrough) {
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
