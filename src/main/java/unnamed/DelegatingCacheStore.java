package unnamed;

import java.util.Map;

/**
 * Forwards all four lq7 calls to delegate unchanged, with the same arguments and results.
 */
public final class DelegatingCacheStore implements lq7 {
    public final mq7 delegate;
    public final EventSink eventSink;

    public DelegatingCacheStore(mq7 delegate, EventSink eventSink) {
        this.delegate = delegate;
        this.eventSink = eventSink;
    }

    @Override
    public final kq7 a(String videoId, r13 onReady) {
        return delegate.a(videoId, onReady);
    }

    @Override
    public final boolean b(Object element) {
        return delegate.b(element);
    }

    @Override
    public final Map c() {
        return delegate.c();
    }

    @Override
    public final Object d(String key) {
        return delegate.d(key);
    }
}
