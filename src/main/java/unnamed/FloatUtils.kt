package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/** Statics the Java files call on FloatUtils (R8 merged them into one class). */
object FloatUtils {
    /**
     * The immersive account sheet's avatar (AccountContent kind 0): a circle of `size` dp with the
     * account's image, or its initial when there is no image.
     */
    @JvmStatic
    @Composable
    fun avatar(imageUrl: String, initial: String, contentDescription: String?, modifier: Modifier? = null, size: Float = 56f) {
        Box(
            (modifier ?: Modifier).size(size.dp).clip(CircleShape).background(Color(AppTheme.surface().toULong())),
            contentAlignment = Alignment.Center,
        ) {
            if (imageUrl.isNotBlank()) {
                asyncImage(imageUrl, contentDescription, Modifier.size(size.dp), contentScale = ContentScale.Crop)
            } else {
                Text(initial, style = AppTheme.typography().title)
            }
        }
    }
}
