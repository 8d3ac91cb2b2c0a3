/*
 * Implements SaveableStateRegistry by forwarding each of its four methods to the mq7 delegate with
 * the same arguments and returning the delegate's result unchanged.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class DelegatingCacheStore implements SaveableStateRegistry {
    public final mq7 delegate;
    public final EventSink eventSink;

    public DelegatingCacheStore(mq7 delegate, EventSink eventSink) {
        this.delegate = delegate;
        this.eventSink = eventSink;
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String videoId, Function0 onReady) {
        // Registration, saving, restoring and the canBeSaved check all go to the same delegate, so
        // this object holds no saved state of its own.
        return delegate.registerProvider(videoId, onReady);
    }

    @Override
    public final boolean canBeSaved(Object element) {
        return delegate.canBeSaved(element);
    }

    @Override
    public final Map performSave() {
        return delegate.performSave();
    }

    @Override
    public final Object consumeRestored(String key) {
        return delegate.consumeRestored(key);
    }
}
