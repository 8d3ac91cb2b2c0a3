package unnamed;

public final class ListenerHostItem extends BaseSessionComponent implements SessionListener {
    /**
     * Must be set before onStart and stay unchanged until onStop, so unregister reaches the same
     * list.
     */
    public ContextOptions owner;

    @Override
    public final void onStart() {
        owner.listeners.register(this);
    }

    @Override
    public final void onStop() {
        owner.listeners.unregister(this);
    }
}
