/*
 * Maps the loyalty program content query to a LoyaltyProgramContentModel, or to null when the
 * response has no program.
 */
package app.offers2

import app.graphql3.LoyaltyProgramContentQuery
import app.loyalty.LoyaltyProgramContentModel

class PromotionMapper : (LoyaltyProgramContentQuery.Data, List<Any?>) -> LoyaltyProgramContentModel? {
    override fun invoke(data: LoyaltyProgramContentQuery.Data, error: List<Any?>): LoyaltyProgramContentModel? {
        val loyaltyProgram = data.loyaltyProgram ?: return null
        // Missing content gets defaults: stampsPerCard is 0 and the image list is empty. The terms
        // URL and campaign name stay null.
        val details = loyaltyProgram.content
        return LoyaltyProgramContentModel(
            id = loyaltyProgram.id,
            stampsPerCard = details?.stamps?.stampsPerCard ?: 0,
            stampImages = details?.stamps?.stampImage?.map { it.imageFragment.url } ?: emptyList(),
            termsAndConditionsUrl = details?.links?.termsAndConditions,
            campaignName = details?.title
        )
    }
}
