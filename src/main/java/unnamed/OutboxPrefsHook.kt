package unnamed

import android.content.SharedPreferences

/** Stores the outbox book (25: under "book"). */
class OutboxPrefsHook(private val prefs: SharedPreferences, private val kind: Byte) : (OutboxBook) -> Unit {
    override fun invoke(book: OutboxBook) {
        prefs.edit().putString("book", book.serialize()).apply()
    }
}
