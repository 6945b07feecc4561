/*
 * Hides the given SKUs through the repository on Dispatchers.Default and returns the outcome as a
 * Result instead of throwing.
 */
package app.pbo.domain

import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import pbo.PboRepository
import pbo.PboRepositoryImpl
import product.SkuElement

internal class HidePreviouslyBoughtProductsUseCase(
    pboRepository: PboRepositoryImpl,
) {
    private val repository: PboRepository = pboRepository

    suspend operator fun invoke(items: ArrayList<SkuElement>): Result<Unit> {
        return try {
            withContext(Dispatchers.Default) {
                repository.hideProducts(items)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels rather than getting
            // a failure Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
