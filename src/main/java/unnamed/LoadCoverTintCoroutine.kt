/*
 * For pages whose cover URI is not blank, loads a cover tint and writes each tint that
 * CoverTint.load reports into tintTarget; blank URIs leave the state untouched.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.music.spotui.data.entity.ContextPageModel

suspend fun LoadCoverTintCoroutine(
    p: ContextPageModel,
    context: Context,
    tintTarget: MutableState<Int?>
) {
    if (!p.coverUri.isBlank()) {
        CoverTint.load(context, p.coverUri) { tint -> tintTarget.value = tint }
    }
}
