/*
 * Bundles the recommendations repository and campaign properties use case as public fields, with
 * no logic of its own.
 */
package app.recommendations3

import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.data.CartRepository as ProductRecommendationsRepository

internal class DontForgetProductsDependencies(
    val productRecommendationsRepository: ProductRecommendationsRepository,
    val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase
)
