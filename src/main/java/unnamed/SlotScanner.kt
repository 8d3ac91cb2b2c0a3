package unnamed

/**
 * Yields every element whose slot is marked as used in the table's metadata words.
 */
internal fun ValueProvider.scanSlots(): Sequence<Any?> = sequence {
    val table = slots
    val elements = table.elements
    val metadata = table.metadata
    // Fewer than two metadata words yield nothing.
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) return@sequence
    var i = 0
    while (true) {
        var word = metadata[i]
        // Each word covers eight slots; a group with no used slot is skipped
        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // count is 8, except at i == lastIndex, where it is 7 and the last byte is skipped.
            val count = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until count) {
                // A byte below 0x80 marks a used slot.
                if ((word and 0xFFL) < 128L) {
                    yield(elements[(i shl 3) + j])
                }
                word = word shr 8
            }
            if (count != 8) return@sequence
        }
        if (i == lastIndex) return@sequence
        i++
    }
}
