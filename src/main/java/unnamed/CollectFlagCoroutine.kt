/*
 * Turns FeatureFlags.isFlagEnabled() into a flow via FlowSources.fromState and collects it with a
 * SkipFirstCollector bound to flushSnapshot.
 */
package unnamed

suspend fun collectFlagCoroutine() {
    FlowSources.fromState { FeatureFlags.isFlagEnabled() }
        .collect(SkipFirstCollector(CollectorState(), action = ::flushSnapshot))
}
