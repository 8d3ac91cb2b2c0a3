/*
 * Delivers media browser search results in one of two ways chosen by type. Type 0 sends the items
 * to a SearchResultReceiver as a parcelable array under search_results with code 0, or sends code
 * -1 with no data for a null list. Any other type writes each item into its own Parcel and passes
 * the list, or null, to a ResultHolder's finish. detachResult calls the framework result directly
 * only for type 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat$MediaItem;

import java.util.ArrayList;
import java.util.List;

/** Extends the search result callback for media browser support. */
public final class SearchResultCallback extends BaseResultCallback {
    public final byte type;
    public final Object target;

    public SearchResultCallback(Object source, Object target, byte type) {
        super(source);
        this.type = type;
        this.target = target;
    }

    @Override
    public void detachResult() {
        if (type != 1) {
            super.detachResult();
            return;
        }

        ((MediaBrowserService.Result) ((ResultHolder) target).result).detach();
    }

    @Override
    public final void sendResult(Object result) {
        byte type = this.type;
        Object params = this.target;
        switch (type) {
            case 0:
                List itemList = (List) result;
                SearchResultReceiver receiver = (SearchResultReceiver) params;
                if (itemList == null) {
                    receiver.send(-1, null);
                    return;
                }
                Bundle data = new Bundle();
                // toArray with an empty MediaItem array returns a typed array, which is what makes
                // the Parcelable[] cast valid.
                data.putParcelableArray("search_results", (Parcelable[]) itemList.toArray(new MediaBrowserCompat$MediaItem[0]));
                receiver.send(0, data);
                return;
            default:
                List searchResult = (List) result;
                ArrayList parcels = null;
                if (searchResult != null) {
                    parcels = new ArrayList(searchResult.size());
                    for (MediaBrowserCompat$MediaItem item : (List<MediaBrowserCompat$MediaItem>) searchResult) {
                        // These parcels are handed to finish inside the list and are not recycled
                        // in this method.
                        Parcel parcel = Parcel.obtain();
                        item.writeToParcel(parcel, 0);
                        parcels.add(parcel);
                    }
                }
                ((ResultHolder) params).finish(parcels);
                return;
        }
    }
}
