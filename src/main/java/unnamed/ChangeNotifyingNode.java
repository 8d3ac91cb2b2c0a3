/*
 * Size-change listener that calls its callback with the new size wrapped in an IntSize only when
 * the size differs from the last one it forwarded.
 */
package unnamed;

public final class ChangeNotifyingNode extends BaseSessionComponent implements SizeChangeListener {
    public ValueAction callback;
    public long lastValue;

    @Override
    public final void onSizeChanged(long size) {
        if (!IntSize.isSame(this.lastValue, size)) {
            this.callback.invoke(new IntSize(size));
            this.lastValue = size;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
