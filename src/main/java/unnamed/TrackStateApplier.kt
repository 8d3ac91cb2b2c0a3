package unnamed

/** Applies the track id (empty when not allowed) together with whether the state is inactive. */
private fun TrackStateApplier(
    vm: ActionHandler4,
    allowed: Boolean,
    trackId: String,
    state: PlayerState,
) {
    // The empty string replaces the id when not allowed; the flag is true for inactive.
    vm.applyTrackState(if (allowed) trackId else "", !state.isActive)
}
