/*
 * Wraps a SessionFetchTask for the query and the host's config in a flow and collects it into a
 * SessionCollector.
 */
package unnamed

class SessionSubscriber(
    private val host: SessionHost,
    private val query: String?,
) {
    suspend operator fun invoke() {
        val artists = host.configHolder.config
        val flow = FlowWrapper2(SessionFetchTask(query, artists))
        flow.collect(SessionCollector(host, 1))
    }
}
