/*
 * Runs one of two GraphQL queries through the client, each wrapped in a BaseLoader that carries
 * the caller's headers. Both paths map each returned ad with the shared model builder. The
 * personalised query sends the device monetisation id and the fallback query does not. Both turn
 * the keyword string into a list and resolve each ad's app link into an action through the deep
 * link resolver.
 */
package addatasource

import advertisement3.AdType
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import app.deeplink3.DeepLinkResolver
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import app.graphql3.FetchPersonalizedAdvertisementQuery
import app.model4.AdvertisementDeviceType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.HttpHeader
import graphql.BaseLoader
import graphql.GraphQLClient
import ui.color.ColorParser

/**
 * The self-service (Adhese) ads of the GraphQL API: the member's personalised ads for a device
 * monetisation id, else the non-personalised (fallback) ones, for the given slots, keywords and
 * recipe, with the caller's headers. Each ad is mapped as the search results' ad mappers map them
 * (first image, call to action, colours, its rendered/viewed/clicked counters).
 */
class AdvertisementDataSource(
    private val graphQLClient: GraphQLClient,
    private val deepLinkResolver: DeepLinkResolver,
) {
    /**
     * A null recipeId becomes Optional.Absent, so the variable is left out of the query.
     * keywords(" ") sends an empty list, while keywords("pasta") sends ["pasta"].
     */
    suspend fun fetchAds(
        slots: List<String>,
        deviceMonetizationId: String,
        deviceType: AdvertisementDeviceType,
        searchKeywords: String,
        headerData: Map<String, String>,
        recipeId: Int?,
    ): List<AdvertisementModel> = graphQLClient.execute(
        BaseLoader(
            FetchPersonalizedAdvertisementQuery(slots, deviceMonetizationId, deviceType, keywords(searchKeywords), Optional.presentIfNotNull(recipeId)),
            { data, _ ->
                data.advertisementPersonalized.map {
                    // Only the first image's link is kept. An ad without images passes null here,
                    // and model turns that into an empty URL.
                    model(it.creativeId, it.lineItemId, it.title, it.images.firstOrNull()?.link, it.cta.text, it.cta.links.appLink,
                        it.colors.text, it.colors.background, it.trackedImpressionCounter, it.viewableImpressionCounter, it.clickTag)
                }
            },
            headers = headers(headerData),
        ),
    )

    /**
     * Here deviceType and recipeId are always sent as present values, so a null recipeId goes out
     * as an explicit null rather than being left out.
     */
    suspend fun fetchFallbackAds(
        slots: List<String>,
        deviceType: AdvertisementDeviceType,
        searchKeywords: String,
        headerData: Map<String, String>,
        recipeId: Int?,
    ): List<AdvertisementModel> = graphQLClient.execute(
        BaseLoader(
            FetchNonPersonalizedAdvertisementQuery(slots, Optional.present(deviceType), keywords(searchKeywords), Optional.present(recipeId)),
            { data, _ ->
                data.advertisementNonPersonalized.map {
                    model(it.creativeId, it.lineItemId, it.title, it.images.firstOrNull()?.link, it.cta.text, it.cta.links.appLink,
                        it.colors.text, it.colors.background, it.trackedImpressionCounter, it.viewableImpressionCounter, it.clickTag)
                }
            },
            headers = headers(headerData),
        ),
    )

    // A blank keyword string asks for no keywords.
    private fun keywords(searchKeywords: String) = listOf(searchKeywords).filter { it.isNotBlank() }

    /**
     * Each map entry becomes one HTTP header, in the map's iteration order.
     */
    private fun headers(headerData: Map<String, String>) = headerData.map { (name, value) -> HttpHeader(name, value) }

    /**
     * The three counter strings become the tracking URLs for rendered, viewed and clicked, in that
     * mapping. Colours that ColorParser cannot parse become null.
     */
    private fun model(
        creativeId: String, lineItemId: String, title: String, imageUrl: String?, ctaText: String, link: String,
        textColor: String, backgroundColor: String, rendered: String, viewed: String, clicked: String,
    ) = AdvertisementModel(
        title = title,
        action = deepLinkResolver.resolve(link),
        creativeId = creativeId,
        lineItemId = lineItemId,
        subtitle = ctaText,
        imageUrl = imageUrl.orEmpty(),
        adType = AdType.ADHESE,
        trackingConfig = TrackingConfig.UrlReportableTracking(onAdClickedUrl = clicked, onAdRenderedUrl = rendered, onAdViewedUrl = viewed),
        textColor = ColorParser.parseColorOrNull(textColor),
        backgroundColor = ColorParser.parseColorOrNull(backgroundColor),
    )
}
