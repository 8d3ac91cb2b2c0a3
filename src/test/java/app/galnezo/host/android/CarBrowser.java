package app.galnezo.host.android;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.galnezo.start.Screen;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBinder;

/**
 * Android Auto as a media browser: it connects to the app's media browser service (PlaybackService)
 * as its own package, on a uid of its own, the way the system binds it, and loads children.
 */
public final class CarBrowser {
    public static final String AUTO = "com.google.android.projection.gearhead";
    private static final int UID = 10_777;

    private CarBrowser() {}

    /**
     * The children of parent (the root when blank) as Auto receives them, or null when the service
     * refused the connection or did not answer within 15 s. The id asked is put in id[0].
     */
    public static List<MediaBrowserCompat.MediaItem> children(Application application, String parent, String[] id) throws InterruptedException {
        return load(application, parent, id, null);
    }

    /** The results of the car's search box for query, or null as for children (an error is an empty list). */
    public static List<MediaBrowserCompat.MediaItem> search(Application application, String query) throws InterruptedException {
        return load(application, "", new String[1], query);
    }

    private static List<MediaBrowserCompat.MediaItem> load(Application application, String parent, String[] id, String query) throws InterruptedException {
        Shadows.shadowOf(application.getPackageManager()).setPackagesForUid(UID, AUTO);
        PlaybackService service = PlaybackService.instance;
        if (service == null) service = Robolectric.buildService(PlaybackService.class).create().get();
        ComponentName component = new ComponentName(application, PlaybackService.class);
        Shadows.shadowOf(application).setComponentNameAndServiceForBindService(component,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        Context car = new ContextWrapper(application) {
            @Override
            public String getPackageName() {
                return AUTO;
            }
        };
        ShadowBinder.setCallingUid(UID);
        MediaBrowserCompat browser = new MediaBrowserCompat(car, component, new MediaBrowserCompat.ConnectionCallback() {}, null);
        try {
            browser.connect();
            Screen.idle(500);
            if (!browser.isConnected()) return null;
            id[0] = parent.isEmpty() ? browser.getRoot() : parent;
            List<List<MediaBrowserCompat.MediaItem>> loaded = new ArrayList<>();
            if (query != null) browser.search(query, null, new MediaBrowserCompat.SearchCallback() {
                @Override
                public void onSearchResult(String q, android.os.Bundle extras, List<MediaBrowserCompat.MediaItem> items) {
                    loaded.add(items);
                }

                @Override
                public void onError(String q, android.os.Bundle extras) {
                    loaded.add(List.of());
                }
            });
            else browser.subscribe(id[0], new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                    loaded.add(children);
                }
            });
            for (int i = 0; i < 150 && loaded.isEmpty(); i++) {
                Thread.sleep(100);
                Screen.idle(100);
            }
            return loaded.isEmpty() ? null : loaded.get(0);
        } finally {
            browser.disconnect();
            ShadowBinder.reset();
        }
    }
}
