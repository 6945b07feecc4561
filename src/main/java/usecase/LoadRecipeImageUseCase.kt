package usecase

import app.repository.ReceiptSource
import java.util.concurrent.CancellationException

/**
 * Reads a recipe photo file as bytes; failures are wrapped in [Result], cancellation is rethrown.
 */
class LoadRecipeImageUseCase(private val repository: ReceiptSource) {
    suspend operator fun invoke(fileName: String): Result<ByteArray> = try {
        Result.success(repository.loadReceiptBytes(fileName))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
