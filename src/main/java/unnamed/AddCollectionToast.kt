/*
 * Shows a short toast with the add-collection reading message on the application context.
 */
package unnamed

import android.app.Application
import android.widget.Toast
import app.revera.R

object AddCollectionToast {
    internal fun show(app: Application) {
        Toast.makeText(app, R.string.add_collection_reading, Toast.LENGTH_SHORT).show()
    }
}
