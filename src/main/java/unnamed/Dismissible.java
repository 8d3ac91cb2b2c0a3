/*
 * Contract for dismissing, and for handling a Uri with dialog state.
 */
package unnamed;

import android.net.Uri;

public interface Dismissible {
    public void dismiss();

    public boolean handleUri(Uri uri, DialogStateHolder dialogStateHolder, boolean force);
}
