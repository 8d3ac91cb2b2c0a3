/*
 * Holds the shared image-loading services (pools, engine, memory cache and component list) in a
 * context that wraps the application context rather than the context passed in, so this wrapper
 * keeps no reference to the caller's context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class GlideContext extends ContextWrapper {

    public final BitmapPool bitmapPool;
    public final List components;
    public final ArrayPool arrayPool;
    public final Engine engine;
    public final MemoryCache memoryCache;
    public final LazyValue lazyRegistry;

    public static final DefaultOptions defaultOptions = new DefaultOptions();

    public RegistryHolder registry;

    public GlideContext(Context base, BitmapPool bitmapPool, RegistryFactory registryFactory,
                 RequestOptionsFactory defaultOptions, ArrayPool arrayPool,
                 List components, Engine engine, MemoryCache memoryCache) {
        super(base.getApplicationContext());
        this.bitmapPool = bitmapPool;
        this.components = components;
        this.arrayPool = arrayPool;
        this.engine = engine;
        this.memoryCache = memoryCache;
        // Through LazyValue, the factory builds the registry only when getRegistry first asks for
        // it.
        this.lazyRegistry = new LazyValue(registryFactory);
    }

    public final Registry getRegistry() {
        return (Registry) this.lazyRegistry.get();
    }
}
