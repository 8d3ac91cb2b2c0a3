package unnamed

import android.content.Context
import com.bumptech.glide.Glide

/** Sets up the image loader (Glide builds its registry on first use). */
object ImageLoaderSetup {
    @JvmStatic
    fun install(context: Context) {
        Glide.get(context)
    }
}
