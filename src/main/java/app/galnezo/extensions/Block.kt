package app.galnezo.extensions

/** What an extension lays on a host surface (Surface): here the entries it adds to a menu. */
sealed class Block {
    /** A menu row reading [title]; a tap hands [action] back to the extension (AppState.handleAction). */
    data class MenuEntry(val title: String, val action: String) : Block()
}
