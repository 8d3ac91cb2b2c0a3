/*
 * Loads images through Glide into Compose state. asyncImage runs loadBitmap in a LaunchedEffect
 * keyed on the model, stores the bitmap or a failure flag, then draws the bitmap, or else a
 * fallback painter.
 */
@file:JvmName("AsyncImageComposable")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the image through Glide off the main thread; null when it cannot be loaded. */
suspend fun loadBitmap(context: Context, model: Any?): Bitmap? = withContext(Dispatchers.IO) {
    // The target is declared outside the try so that finally can clear the Glide request whether
    // get() returned or threw.
    var target: FutureTarget<Bitmap>? = null
    try {
        target = Glide.with(context).asBitmap().load(model).submit()
        val source = target.get()
        // The copy belongs to the caller and stays usable after finally clears the target and
        // hands the source back to Glide; a null config falls back to ARGB_8888.
        source.copy(source.config ?: Bitmap.Config.ARGB_8888, false)
    } catch (e: Exception) {
        // Any failure, including a null model or an interrupted get(), becomes null, which
        // asyncImage records as failed.
        null
    } finally {
        target?.let { Glide.with(context).clear(it) }
    }
}

/**
 * An image loaded from `model` (a URL or anything Glide loads). Until it has loaded, or when it
 * fails, the placeholder (or error) painter is drawn, or nothing.
 */
@Composable
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    error: Painter? = null,
    onLoaded: ((Bitmap?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Both states are keyed on model, so a new model starts again from no bitmap and not failed
    // instead of showing the previous image.
    val bitmap = remember(model) { mutableStateOf<Bitmap?>(null) }
    val failed = remember(model) { mutableStateOf(false) }
    LaunchedEffect(model) {
        val loaded = loadBitmap(context, model)
        bitmap.value = loaded
        failed.value = loaded == null
        onLoaded?.invoke(loaded)
    }
    val image = bitmap.value
    // After a failure the error painter is used, or the placeholder if error is null; while
    // loading only the placeholder counts, and with neither nothing is drawn.
    val fallback = if (failed.value) error ?: placeholder else placeholder
    if (image != null) {
        Image(image.asImageBitmap(), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    } else if (fallback != null) {
        Image(fallback, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    }
}
