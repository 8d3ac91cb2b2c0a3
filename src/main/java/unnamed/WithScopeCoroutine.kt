/*
 * Moves the sheet to its partially expanded state, suspending until that change finishes.
 */
package unnamed

import androidx.compose.material3.SheetState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class WithScopeCoroutine(
    private val thisWith: SheetState,
) {
    suspend operator fun invoke() {
        thisWith.partialExpand()
    }
}
