package pageentries.domain

import app.pageentries.PageEntriesRequest
import pageentries.data.PageEntryQueryHolder

class MarketingUseCase(
    private val marketingRepository: PageEntryQueryHolder
) {

    suspend operator fun invoke(
        name: String,
        value : String,
        uri : String?,
        isCampaign : Boolean,
        valueCalculatedMultiplier: Int?
    ) = marketingRepository.client.execute(
        PageEntriesRequest(name,value,uri,isCampaign,valueCalculatedMultiplier)
    ).unwrap()
}
