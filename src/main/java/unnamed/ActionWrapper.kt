package unnamed

/**
 * The click of a streaming-quality row that StreamingQualityDialog remembers: kind 19 (its Wi-Fi
 * row) and, as CellActionWrapper, kind 2 (its mobile-data row). It hands onAction the row's network.
 */
class ActionWrapper(private val onAction: Function1<Any?, Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onAction.invoke(if (kind == 19.toByte()) "wifi" else "cellular")
    }
}
