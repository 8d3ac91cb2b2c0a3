package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration

object WindowHelpers {
    /** The window's width in dp, as the library grid sizes its cells by it. */
    class WindowInfo(@JvmField val widthDp: Float) {
        /**
         * The grid's adaptive cell width: at most [maxWidth] dp, and narrow enough that
         * [minColumns] columns fit beside each other (16 dp side padding, 12 dp between cells).
         */
        fun gridCellWidth(minColumns: Int, maxWidth: Float): Float =
            minOf(maxWidth, (widthDp - 32f - 12f * (minColumns - 1)) / minColumns)
    }

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentWindowInfo(composer: Composer): WindowInfo =
        WindowInfo(composer.consume(LocalConfiguration).screenWidthDp.toFloat())
}
