/*
 * Fetches page entries for a fixed page id, using the current region and the formatted campaign
 * filter properties. It then pairs the requested parameters with the headers the response says it
 * targeted and records a campaign visit from them. The fetched entries are returned unchanged,
 * including null.
 */
package solmemex

import app.config.FeatureFlagSource
import app.experiment.variation.CampaignType
import app.metrics.Properties
import app.network.formatParams
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import pageentries.domain.CampaignVisitCounter
import app.campaign2.GetGenericCampaignPropertiesUseCase
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import pageentries.domain.ShopOrderFetcher
import region.GetRegionUseCase

/**
 * Fetches the page entries of the product super shops page for the current region and records
 * whether the requested campaign variant was returned.
 */

class GetProductSelroRaBannersUseCase(
    private val timeTravelOverrides: FeatureFlagSource,
    private val selroRaUseCase: ShopOrderFetcher,
    private val getSelroRaGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
    private val countIfRequestedVariantWasReturnedUseCase: CampaignVisitCounter,
    private val convertGraphQLHeadersToMapUseCase: ConvertGraphQLHeadersToMapUseCase,
    private val getRegionUseCase: GetRegionUseCase,
) {
    /**
     * Each call resolves the region, fetches and counts again. Nothing is cached here.
     */
    suspend operator fun invoke(): PageEntries? {
        val region = getRegionUseCase.invoke().code
        val propertiesMap =
            getSelroRaGenericCampaignPropertiesUseCase.invoke(CampaignType.SELRORA_TEST)
        // If the properties are not the multi-valued kind, an empty filter map is used and the
        // fetch still runs.
        val campaignFiltersMap = (propertiesMap as? Properties.MultiProperties)?.properties
            ?: emptyMap()
        val propertiesString = campaignFiltersMap.formatParams()
        val responseBanners = selroRaUseCase.fetchOrderShop(
            pageId = PRODUCT_SUPER_SHOP_PAGE_ENTRY_KEY,
            region = region,
            properties = propertiesString,
        )
        // A null response leaves the headers null, and the pair is still parsed and the visit
        // still counted.
        val targetedHeaders = responseBanners?.targetedHeaders
        // Pair of the requested and the returned header maps
        val map = convertGraphQLHeadersToMapUseCase.parseQueryPair(propertiesString, targetedHeaders)
        // Counting happens after the fetch and before returning, on every call, whether or not a
        // response came back.
        countIfRequestedVariantWasReturnedUseCase.countCampaignVisit(
            CampaignType.SELRORA_TEST,
            map.first,
            map.second
        )
        return responseBanners
    }

    companion object {
        private const val PRODUCT_SUPER_SHOP_PAGE_ENTRY_KEY = "products-supershops"
    }
}
