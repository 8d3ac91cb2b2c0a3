/*
 * Reads a value through a store and a state holder, feeding readerFn and writerFn results into the
 * state before each read.
 */
package unnamed;

public final class DelegatedValue implements u29 {

    public final sn9 store;

    public final vn9 state;

    public s13 readerFn;

    public s13 writerFn;

    public DelegatedValue(sn9 store, vn9 state, s13 readerFn, s13 writerFn) {
        this.store = store;
        this.state = state;
        this.readerFn = readerFn;
        this.writerFn = writerFn;
    }

    public final void refresh(tn9 readerContext, Object value, zm owner) {
        // writerFn runs on the d() result first. store.c.g() then picks either the g path, which
        // also runs writerFn on b(), or the h path, which forwards value and owner.
        Object oldProxy = this.writerFn.invoke(readerContext.d());
        if (this.store.c.g()) {
            Object newProxy = this.writerFn.invoke(readerContext.b());
            this.state.g(newProxy, oldProxy, (gq2) this.readerFn.invoke(readerContext));
        } else {
            this.state.h(oldProxy, (gq2) this.readerFn.invoke(readerContext), value, owner);
        }
    }

    @Override
    public final Object getValue() {
        tn9 readerContext = this.store.c.f();
        // Null value and owner are passed here; only the h path receives them.
        this.refresh(readerContext, null, null);
        return this.state.v.getValue();
    }
}
