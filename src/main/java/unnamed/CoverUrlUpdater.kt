/*
 * Stores the cover URL reported for a ScaleState controller, prefetches it when nothing is pinned
 * and the URL is new, and clears knownUrls or the pending URL once the reported URL leaves the
 * known set or matches the pending one.
 */
package unnamed

object CoverUrlUpdater {
    fun update(controller: ScaleState, actualCoverUrl: String) {
        controller.actualCoverUrl = actualCoverUrl
        // A blank URL is stored, but it triggers no prefetch and no reset.
        if (!actualCoverUrl.isBlank()) {
            if (controller.currentUrl() != null) {
                val pinned = controller.pinnedUrl.value
                if ((pinned == null || pinned.isBlank()) && actualCoverUrl != controller.currentUrl() &&
                    !controller.knownUrls.contains(actualCoverUrl)
                ) {
                    controller.prefetch(actualCoverUrl)
                }
            }
            if (!controller.knownUrls.isEmpty() && !controller.knownUrls.contains(actualCoverUrl)) {
                controller.knownUrls = emptySet()
                if (controller.currentUrl() == null) {
                    controller.setPendingUrl(null)
                }
            } else if (controller.pendingUrl() != null && actualCoverUrl == controller.pendingUrl()) {
                controller.setPendingUrl(null)
            }
        }
    }
}
