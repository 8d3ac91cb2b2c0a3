package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// The classic look's remembered actions (SpotifyUiUtils' library screen). The byte is R8's
// merged-lambda kind; each class has one.

/** The remembered click of drawTitledText: runs the row's callback. */
class ClickAction(private val onClick: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() = onClick()
}

/** A chip's click: reports the chip's own mode. */
class ChipClickAction(
    private val onSelected: (LibraryChip) -> Unit, private val chip: LibraryChip, private val kind: Byte,
) : () -> Unit {
    override fun invoke() = onSelected(chip)
}

/** The chips' selection: a chip picks its filter; the selected chip, tapped again, goes back to ALL. */
class FolderFlowAction(private val filter: MutableState<LibraryChip>, private val kind: Byte) : (LibraryChip) -> Unit {
    override fun invoke(chip: LibraryChip) {
        filter.value = if (filter.value == chip) LibraryChip.ALL else chip
    }
}

/** The search icon: opens the library search, or closes it and clears the query. */
class SearchAction(
    private val active: MutableState<Boolean>, private val query: MutableState<String>, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        val open = !active.value
        active.value = open
        if (!open) query.value = ""
    }
}

/** The list/grid toggle: flips the view and keeps it in settings_prefs.library_grid_view. */
class ViewModeAction(
    private val context: Context, private val grid: MutableState<Boolean>, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        val next = !grid.value
        grid.value = next
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("library_grid_view", next).apply()
    }
}

/**
 * The library screen's remembered initial values (rememberSaveable's init blocks): 25 search
 * closed, 26 no chip (ALL), 28 empty query; 27 is the title's click, which does nothing.
 */
class SimpleLambda(private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        25 -> mutableStateOf(false)
        26 -> mutableStateOf(LibraryChip.ALL)
        28 -> mutableStateOf("")
        else -> Unit
    }
}
