package app.home2

import app.entrypoint.toItemRows
import app.healthyfood.HealthyFoodLaneItemViewData
import app.healthyfood.HealthyFoodLaneViewData
import app.lane2.LaneItem
import app.lane2.DorviRelStubEntryPointModel
import app.util.flow.mapFlow
import image.source.toUrl

/**
 * Maps lane items to one healthy food lane section. An empty list gives a null section rather than
 * an empty lane.
 */
internal fun lanesTask(renderer: HomeContentRenderer) =
    renderer.laneUseCase.createFlow().mapFlow {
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
