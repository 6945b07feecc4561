/*
 * Searches CMS recipe lanes for an arrangement and logs any failure without changing the result.
 */
package app.recipes.usecase

import logging.Logger as Logger2
import app.model.Arrangement
import app.model.CmsLaneModel
import app.util.result.ApiError
import arrow.core.Either
import app.repository.ProductSearchSource

class GetCmsRecipesUseCase(
    private val cookingRepository: ProductSearchSource,
) {
    /**
     * The searchProducts result is cast to an Either; onLeft logs a Left and still hands it back
     * to the caller.
     */
    suspend operator fun invoke(
        arrangement: Arrangement,
    ) = (cookingRepository.searchProducts(
        arrangement.arrangement
    ) as Either<ApiError, List<CmsLaneModel>>).onLeft {
        Logger2.log("Failed to load cms recipes, $it")
    }
}
