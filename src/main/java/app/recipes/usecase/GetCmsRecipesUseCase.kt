package app.recipes.usecase

import logging.Logger as Logger2
import app.model.Arrangement
import app.repository.ProductSearchSource

class GetCmsRecipesUseCase(
    private val cookingRepository: ProductSearchSource,
) {
    /**
     * Passes only the arrangement's inner value to the product search.
     */
    suspend operator fun invoke(
        arrangement: Arrangement,
    ) = cookingRepository.searchProducts(
        arrangement = arrangement.arrangement
    ).onLeft {
        // Logs the failure and still returns it to the caller.
        Logger2.log("Failed to load cms recipes, $it")
    }
}
