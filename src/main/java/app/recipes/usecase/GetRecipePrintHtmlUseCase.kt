/*
 * Asks the repository to format a print request as HTML and wraps the outcome in a Result instead
 * of throwing.
 */
package app.recipes.usecase

import app.model.PrintRecipeRequestModel
import app.repository.SlotRepository

class GetRecipePrintHtmlUseCase constructor(private val recipeDetailRepository: SlotRepository) {

    suspend fun getPrintHtml(printRequest: PrintRecipeRequestModel): Result<String> {
        try {
            return Result.success<String>(this.recipeDetailRepository.formatSlot(printRequest));
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e;
        } catch (e: Exception) {
            return Result.failure(e);
        }
    }
}
