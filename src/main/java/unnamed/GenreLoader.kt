package unnamed

import kotlinx.coroutines.flow.flow

internal class GenreLoader(
    private val source: GenreSource,
    private val genre: String,
) {

    /**
     * Suspends until the genre flow completes; every value goes to GenreCollectorFn.
     */
    suspend operator fun invoke() {
        // Flux du genre construit sur le dépôt, puis collecté vers la source.
        flow(GenreFetchUseCase(genre, source.repository.accountRepository)).collect(GenreCollectorFn(source))
    }
}
