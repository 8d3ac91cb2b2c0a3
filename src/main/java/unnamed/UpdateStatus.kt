package unnamed

/**
 * What AppUpdater is doing, as AppUpdateScreens.AppUpdateSection shows it in the update dialog:
 * idle, waiting for the install permission, downloading (progress 0..1, -1 before the size is
 * known), installing, or failed (manual: the release page has to be opened instead).
 */
sealed interface UpdateStatus

data object UpdateIdle : UpdateStatus

data object UpdateNeedsPermission : UpdateStatus

data object AppUpdateStatusInstalling : UpdateStatus

data class UpdateProgress(@JvmField val progress: Float) : UpdateStatus

data class UpdateFailure(@JvmField val manual: Boolean, @JvmField val message: String) : UpdateStatus
