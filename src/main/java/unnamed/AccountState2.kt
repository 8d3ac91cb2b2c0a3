package unnamed

/** The accounts kept on the phone, in the order they were last used, and the id of the active one. */
data class AccountState2(@JvmField val entries: List<AccountEntry> = emptyList(), @JvmField val activeId: String = "") {
    /** The active account; null when none is. */
    val active: AccountEntry?
        get() = entries.firstOrNull { it.id == activeId }

    /** The accounts other than the active one, the one used last at the end. */
    val others: List<AccountEntry>
        get() = entries.filter { it.id != activeId }
}
