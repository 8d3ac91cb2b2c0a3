package unnamed

import androidx.collection.ScatterSet

internal class BitSetEmitter<E>(private val set: ScatterSet<E>) {

    /** Produit chaque élément de l’ensemble dans la séquence. */
    suspend fun SequenceScope<E>.emitAll() {
        // forEach is inline, so yield can suspend inside its lambda.
        set.forEach { yield(it) }
    }
}
