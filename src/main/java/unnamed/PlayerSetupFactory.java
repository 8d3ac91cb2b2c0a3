/*
 * Supplies media playback setup from an AppState: kind 0 assembles a BufferedSourceBuilder around
 * the application's media cache, and any other kind takes the holder's lazily held builder and
 * builds from it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class PlayerSetupFactory implements Function0 {
    public final byte kind;
    public final AppState holder;

    public PlayerSetupFactory(AppState appState, byte b) {
        this.kind = b;
        this.holder = appState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Application application = (Application) this.holder.application;
                BufferedSourceBuilder bufferedSourceBuilder = new BufferedSourceBuilder();
                PlaybackController playbackController = PlaybackController.INSTANCE;
                // The application context, not the Application itself, goes to the cache lookup,
                // and getClass fails fast if it is null.
                Context applicationContext = application.getApplicationContext();
                applicationContext.getClass();
                bufferedSourceBuilder.source = playbackController.getMediaCache(applicationContext);
                bufferedSourceBuilder.upstream = new Key(application);
                bufferedSourceBuilder.policy = new MediaPolicy((byte) 19);
                bufferedSourceBuilder.mode = 2;
                return bufferedSourceBuilder;
            default:
                // Each invocation of this kind calls build again on the same lazily held builder.
                return ((BufferedSourceBuilder) ((LazyArray) this.holder.lazyBuilder).getValue()).build();
        }
    }
}
