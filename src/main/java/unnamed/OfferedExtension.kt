package unnamed

/** A flag a lambda sets for its caller (Kotlin's Ref.BooleanRef, whose field is element). */
typealias BooleanBox = kotlin.jvm.internal.Ref.BooleanRef

/** A running extension offered for a call (BuildOfferedListBlock): its id, its name and the methods it matched. */
data class OfferedExtension(val id: String, val name: String, val methods: List<String>)
