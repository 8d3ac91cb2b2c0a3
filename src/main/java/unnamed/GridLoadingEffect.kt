/*
 * Once on entering composition, hands a grid-load block built from the parameters to
 * AppDispatchers.main.runOn.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun GridLoadingEffect(
    loading: Boolean,
    gridState: ScopeOwner<Pair<Int, Int>?>,
    listState: AnimatedItem,
    gridView: MutableState<GridView>,
) {
    // Unit key: later parameter changes don't relaunch it.
    LaunchedEffect(Unit) {
        AppDispatchers.main.runOn(GridLoadBlock(loading, gridState, listState, gridView))
    }
}
