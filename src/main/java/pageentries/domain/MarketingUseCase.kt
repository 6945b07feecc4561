/*
 * Packs the five arguments into a PageEntriesRequest, runs it through the holder's GraphQL client
 * and returns that call's result unchanged.
 */
package pageentries.domain

import app.pageentries.PageEntriesRequest
import pageentries.data.PageEntryQueryHolder

class MarketingUseCase(
    private val marketingRepository: PageEntryQueryHolder
) {

    suspend operator fun invoke(
        spotId: String,
        region : String,
        homeCrossSellActionQualificationQuery : String?,
        isOrderMode : Boolean,
        orderId: Int?
    ) = marketingRepository.graphQLClient.execute(
        PageEntriesRequest(spotId, region, homeCrossSellActionQualificationQuery, isOrderMode, orderId)
    )
}
