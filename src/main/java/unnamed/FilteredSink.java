package unnamed;

public final class FilteredSink extends ValuePrinter {
    public final boolean passThrough;

    public FilteredSink(CharWriter writer, boolean passThrough) {
        super(writer);
        this.passThrough = passThrough;
    }

    @Override
    public final void printValue(String str) {
        str.getClass();
        // When passThrough is false the string goes straight to the writer, skipping
        // ValuePrinter's own printValue.
        if (this.passThrough) {
            super.printValue(str);
        } else {
            ((CharWriter) this.writer).write(str);
        }
    }
}
