package unnamed

/** The root's corner radius in pixels, provided to the tree under RootHost.cornerRadius. */
class CornerRadiusOverride(@JvmField val radius: Float)
