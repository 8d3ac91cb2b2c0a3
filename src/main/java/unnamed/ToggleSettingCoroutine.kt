/*
 * Sets shuffle on the playback API to the given value.
 */
package unnamed

suspend fun ToggleSettingCoroutine(on: Boolean) {
    AppServices.getApiProvider().playback().setShuffle(on)
}
