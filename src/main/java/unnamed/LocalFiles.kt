package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether Library shows the local files entry ("library_prefs".local_files_shown). */
object LocalFiles {
    @JvmField
    val shown = MutableStateFlow(true)
}
