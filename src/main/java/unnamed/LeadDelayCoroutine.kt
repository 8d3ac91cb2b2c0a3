/*
 * Moves the owner's target to the lead's position; the lead must be a TimedLead, or the cast
 * throws.
 */
package unnamed

class LeadDelayCoroutine(
    private val owner: PlaybackSyncController,
    private val lead: LeadSource,
) : suspend (SyncScope) -> Unit {

    override suspend fun invoke(scope: SyncScope) {
        owner.target.moveTo((lead as TimedLead).position())
    }
}
