package unnamed

/**
 * What SwitchSupplier's kinds 1-3 give PlaybackEngines' engines while SwitchSupplier.java (an
 * R8-merged class of 29 kinds) is out: 1 the native engine, 2 the Connect player, 3 the web API client.
 */
object EngineSuppliers {
    @JvmStatic
    fun of(kind: Byte): () -> Any = when (kind.toInt()) {
        1 -> { -> NativeAudioEngine }
        2 -> { -> AppServices.getApiProvider() }
        else -> { -> ApiProvider.client() }
    }
}
