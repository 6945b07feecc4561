package usecase

import app.repository.ReceiptSource

/**
 * Removes the recipe photo files the builder created.
 */
class DeleteRecipeImagesUseCase(private val repository: ReceiptSource) {
    operator fun invoke() = repository.clearReceipts()
}
