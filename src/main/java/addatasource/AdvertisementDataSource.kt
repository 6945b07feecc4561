package addatasource

import advertisement3.AdType
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import app.deeplink3.DeepLinkResolver
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import app.graphql3.FetchPersonalizedAdvertisementQuery
import app.model4.AdvertisementDeviceType
import app.query.params.ProductListRequest
import app.query.params.SearchListRequest
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.HttpHeader
import graphql.GraphQLClient
import ui.color.ColorParser

/**
 * The Adhese advertisements of the given slots, read through the GraphQL endpoint: personalized for a device
 * monetization id, else the non-personalized fallback. Each ad becomes an ADHESE [AdvertisementModel] (first
 * image, CTA app link resolved, colours parsed, the three counter URLs for reporting). The mapping is the
 * merged `app.query.params.ResultMapper`/`SearchResultMapper`'s ad lambda, built here in place.
 */
class AdvertisementDataSource(
    private val graphQLClient: GraphQLClient,
    private val deepLinkResolver: DeepLinkResolver,
) {

    suspend fun fetchAds(
        slots: List<String>,
        deviceMonetizationId: String,
        deviceType: AdvertisementDeviceType,
        searchKeywords: String,
        headers: Map<String, String>,
        recipeId: Int?,
    ): List<AdvertisementModel> {
        val query = FetchPersonalizedAdvertisementQuery(slots, deviceMonetizationId, deviceType, keywords(searchKeywords),
            Optional.presentIfNotNull(recipeId))
        return graphQLClient.execute(SearchListRequest(query, {
            advertisementPersonalized.map {
                toModel(it.title, it.cta.text, it.images.firstOrNull()?.link, it.cta.links.appLink, it.colors.text, it.colors.background,
                    it.creativeId, it.lineItemId, TrackingConfig.UrlReportableTracking(onAdClickedUrl = it.clickTag,
                        onAdRenderedUrl = it.trackedImpressionCounter, onAdViewedUrl = it.viewableImpressionCounter))
            }
        }, false, headers(headers)))
    }

    suspend fun fetchFallbackAds(
        slots: List<String>,
        deviceType: AdvertisementDeviceType,
        searchKeywords: String,
        headers: Map<String, String>,
        recipeId: Int?,
    ): List<AdvertisementModel> {
        val query = FetchNonPersonalizedAdvertisementQuery(slots, Optional.present(deviceType), keywords(searchKeywords),
            Optional.presentIfNotNull(recipeId))
        return graphQLClient.execute(ProductListRequest(query, {
            advertisementNonPersonalized.map {
                toModel(it.title, it.cta.text, it.images.firstOrNull()?.link, it.cta.links.appLink, it.colors.text, it.colors.background,
                    it.creativeId, it.lineItemId, TrackingConfig.UrlReportableTracking(onAdClickedUrl = it.clickTag,
                        onAdRenderedUrl = it.trackedImpressionCounter, onAdViewedUrl = it.viewableImpressionCounter))
            }
        }, false, headers(headers)))
    }

    /** A blank search text asks for no keywords. */
    private fun keywords(searchKeywords: String) = listOf(searchKeywords).filter { it.isNotBlank() }

    private fun headers(headers: Map<String, String>) = headers.map { (name, value) -> HttpHeader(name, value) }

    private fun toModel(title: String, ctaText: String, imageUrl: String?, appLink: String, textColor: String, backgroundColor: String,
        creativeId: String, lineItemId: String, tracking: TrackingConfig) = AdvertisementModel(
        title = title,
        subtitle = ctaText,
        imageUrl = imageUrl ?: "",
        action = deepLinkResolver.resolve(appLink),
        textColor = ColorParser.parseColorOrNull(textColor),
        backgroundColor = ColorParser.parseColorOrNull(backgroundColor),
        creativeId = creativeId,
        lineItemId = lineItemId,
        adType = AdType.ADHESE,
        trackingConfig = tracking,
    )
}
