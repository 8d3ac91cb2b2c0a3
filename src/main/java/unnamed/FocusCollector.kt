package unnamed

class FocusCollector(
    private val source: InteractionSource,
    private val isFocused: MutableState2<Boolean>,
) {

    suspend fun run() {
        // Focused while any focus remains unmatched, so nested focus and unfocus pairs balance
        // out.
        val active = ArrayList<Any>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is Focus -> active.add(interaction)
                is Post -> active.remove(interaction.start)
            }
            isFocused.value = active.isNotEmpty()
        }
    }
}
