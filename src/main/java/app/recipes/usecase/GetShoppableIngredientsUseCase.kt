/*
 * Each call records the visit before it reads the properties or fetches, so the visit is counted
 * even if the fetch fails.
 */
package app.recipes.usecase

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.experiment.variation.CampaignType
import app.metrics.Properties
import app.model.RecipeIngredientModel
import app.repository.SlotRepository
import app.util.result.ApiError
import result.Result2

/**
 * Records a visit of the product alternatives campaign and loads the shoppable ingredients
 * of a recipe with that campaign's properties.
 */
class GetShoppableIngredientsUseCase constructor(private val recipeDetailRepository: SlotRepository, private val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase, private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl) {

    suspend fun getShoppableIngredients(recipeId: Long, servings: Int?, listId: Long?): Result2<ApiError, List<RecipeIngredientModel>> {
        this.countCampaignVisitUseCase.recordVisit(CampaignType.PRODUCT_ALTERNATIVES_TEST);
        // A result that is null or not MultiProperties falls back to an empty map, so the fetch
        // still runs without campaign properties.
        val campaignProperties = this.getGenericCampaignPropertiesUseCase.invoke(CampaignType.PRODUCT_ALTERNATIVES_TEST) as? Properties.MultiProperties
        val validPropertyMap = campaignProperties?.properties ?: emptyMap()
        // The servings and listId values are passed through unchanged and may be null.
        return this.recipeDetailRepository.fetchShoppableIngredients(recipeId, servings, listId, validPropertyMap)
    }
}
