/*
 * Wraps a j79 supplier so that get calls the delegate until one call returns, then returns that
 * cached result from then on.
 */
package unnamed;


import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class MemoizingSupplier implements j79, Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Transient, and rebuilt in readObject because a deserialized copy has no lock. value and
     * initialized are transient too, so the copy calls the delegate again.
     */
    private transient Object lock;
    final j79 delegate;
    transient volatile boolean initialized;
    transient Object value;

    public MemoizingSupplier(j79 supplier) {
        this.lock = new Object();
        supplier.getClass();
        this.delegate = supplier;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public Object get() {
        // Double-checked: the volatile flag is written after value, so a thread that sees it true
        // also sees the value without locking. If the delegate throws, the flag stays false and a
        // later call retries.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("Suppliers.memoize(");
        b.append(this.initialized ? (Object) ("<supplier that returned " + this.value + ">") : (Object) this.delegate);
        b.append(")");
        return b.toString();
    }
}
