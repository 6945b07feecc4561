package app.home2

import app.britetix.BriteTixViewData
import app.britetix.Link
import app.deeplink.DestinationLink
import app.experiment.variation.CampaignType
import app.pages.mapping.toLocalizedText
import app.util.flow.mapFlow
import home.model.BriteTixModel
import image.source.toUrls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The NEXT_BEST_ACTION lane (the next-best-action card at the top of the home): the card the backend
 * picks for the member (GetBriteTixUseCase), as the view data renderHomeItem draws. No card (or a
 * failed fetch) leaves the lane out.
 */
class HomeBriteTixTask(private val renderer: HomeContentRenderer) {

    fun createFlow(): Flow<Any?> =
        flow { emitAll(renderer.briteTixUseCase!!(CampaignType.NEXT_BEST_ACTION_AT_HOME)) }
            .mapFlow { it.getOrNull()?.toViewData().toResult(true) }
}

/**
 * The card's view data: its images and stickers as urls, its theme (the marketing theme configuration
 * it matched) as the themed background, its link as the click's link; the first image's url is the
 * creative the analytics name.
 */
internal fun BriteTixModel.toViewData(): BriteTixViewData = BriteTixViewData(
    id = id,
    title = title,
    titleAnalytics = titleAnalytics,
    creativeId = creativeId,
    creativeUrl = images.getImages().firstOrNull()?.url.orEmpty(),
    link = when (val destination = link) {
        is DestinationLink.Weblink -> Link.Weblink(destination.link, destination.isExternal)
        is DestinationLink.Deeplink -> Link.Deeplink(destination.link, destination.isExternal)
    },
    images = images.getImages().toUrls(),
    stickers = stickers.getImages().toUrls(),
    theme = themesConfiguration?.toLocalizedText(),
)
