package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun PodcastChipReset(
    podcastsShown: Boolean,
    libraryViewModel: LibraryViewModel,
    chip: MutableState<LibraryChip>,
) {
    // Podcasts hidden → step back from the Podcasts chip to All.
    LaunchedEffect(podcastsShown) {
        // Keyed on podcastsShown, so this runs on first composition and on each toggle, never on
        // chip changes alone.
        if (!podcastsShown && chip.value == LibraryChip.PODCASTS) chip.value = LibraryChip.ALL
        // Podcasts shown with the Podcasts chip selected → reload the library.
        else if (podcastsShown && chip.value == LibraryChip.PODCASTS) libraryViewModel.refreshLibrary()
    }
}
