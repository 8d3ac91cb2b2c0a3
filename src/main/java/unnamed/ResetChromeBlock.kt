/*
 * Hides the chrome by zeroing alpha and visibility; a null chrome does nothing.
 */
package unnamed

internal class ResetChromeBlock(private val chrome: ChromeState?) {
    suspend operator fun invoke() {
        chrome?.apply {
            alpha = 0f
            visibility.value = false
        }
    }
}
