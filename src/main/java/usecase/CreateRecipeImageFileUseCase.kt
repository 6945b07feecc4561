package usecase

import app.repository.ReceiptSource

/**
 * Creates the file a camera photo of a recipe is written to and gives its uri.
 */
class CreateRecipeImageFileUseCase(private val repository: ReceiptSource) {
    operator fun invoke(): String = repository.getIdentifier()
}
