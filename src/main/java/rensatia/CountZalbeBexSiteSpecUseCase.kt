/*
 * Records a campaign visit for each data-state item in a fetched flex page list. Each visit is
 * keyed by the requested variant string and that item's targeted headers. Items in any other state
 * are skipped.
 */
package rensatia

import app.experiment.variation.CampaignType
import app.zalbebex.ZalbeBexItem
import app.zalbebex.ZalbeBexState
import pageentries.domain.CampaignVisitCounter as CountIfRequestedVariantWasReturnedUseCase
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase

class CountZalbeBexSiteSpecUseCase(
    private val countIfRequestedVariantWasReturnedUseCase: CountIfRequestedVariantWasReturnedUseCase,
    private val convertGraphQLHeadersToMapUseCase: ConvertGraphQLHeadersToMapUseCase
) {
    suspend operator fun invoke(items: List<ZalbeBexItem>, requestedVariants: String) {
        // Items are handled one after another, because each count call suspends before the next
        // item is reached.
        items.forEach {
            when (it) {
                is ZalbeBexState.DataState -> {
                    // Turns the requested variants and the item's headers into an identifier and
                    // field pair, which go straight to the visit counter under the flex page
                    // content test campaign.
                    val (identifier, field) = convertGraphQLHeadersToMapUseCase.parseQueryPair(
                        requestedVariants,
                        it.data.targetedHeaders
                    )
                    countIfRequestedVariantWasReturnedUseCase.countCampaignVisit(
                        CampaignType.FLEX_PAGE_CONTENT_TEST, identifier, field
                    )
                }

                else -> {}
            }
        }
    }
}
