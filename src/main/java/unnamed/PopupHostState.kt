package unnamed

/** The popup host the root provides to the tree (PopupLocals.popupHost) while effects are on. */
class PopupHostState
