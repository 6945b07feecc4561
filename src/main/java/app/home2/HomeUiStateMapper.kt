package app.home2

import app.entrypoint.toItemRows
import app.healthyfood.HealthyFoodLaneItemViewData
import app.home.usecase.HealthyFoodLaneInvoker
import app.healthyfood.HealthyFoodLaneViewData
import app.lane2.LaneItem
import app.lane2.DorviRelStubEntryPointModel
import app.util.flow.collectWhileActive
import app.util.flow.mapFlow
import image.source.toUrl

/**
 * Maps the healthy food lane's items to one healthy food lane section. An empty list (or a lane
 * fetched as null) gives a null section rather than an empty lane.
 */
internal fun lanesTask(renderer: HomeContentRenderer) =
    collectWhileActive(HealthyFoodLaneInvoker(renderer.healthyFoodLaneUseCase)).mapFlow { it.items.orEmpty() }.mapFlow {
        // Purchase stamp stubs are dropped by mapNotNull, so a list holding only stubs still
        // yields a lane with no items.
        (
            if (it.isNotEmpty())
                HealthyFoodLaneViewData(it.mapNotNull { laneItem ->
                    when (laneItem) {
                        is LaneItem.BannerItem -> HealthyFoodLaneItemViewData(
                            imaViewData = laneItem.image.toUrl(usePlaceholderImage = true),
                            title = laneItem.title,
                            subtitle = laneItem.subtitle,
                            bgColor = laneItem.colorType.toItemRows(),
                            urlInfo = laneItem.urlInfo
                        )

                        is LaneItem.TileItem -> HealthyFoodLaneItemViewData(
                            imaViewData = laneItem.image.toUrl(usePlaceholderImage = true),
                            title = laneItem.title,
                            subtitle = laneItem.subtitle,
                            bgColor = laneItem.colorType.toItemRows(),
                            urlInfo = laneItem.urlInfo
                        )

                        is LaneItem.CardItem -> HealthyFoodLaneItemViewData(
                            imaViewData = laneItem.image.toUrl(usePlaceholderImage = true),
                            title = laneItem.title,
                            subtitle = laneItem.label,
                            bgColor = laneItem.backgroundColors.toItemRows(),
                            urlInfo = laneItem.urlInfo
                        )

                        is DorviRelStubEntryPointModel -> null
                    }
                })
            else
                null
        ).toResult(true)
    }
