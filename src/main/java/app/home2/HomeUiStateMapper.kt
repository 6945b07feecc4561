package app.home2

import app.entrypoint.itemCrownsRows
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
        homeSectionState(
            if (it.isNotEmpty())
                HealthyFoodLaneViewData(it.mapNotNull { laneItem ->
                    when (laneItem) {
                        is LaneItem.BannerItem -> HealthyFoodLaneItemViewData(
                            imageUrl = laneItem.image.toUrl(lazy = true),
                            title = laneItem.title,
                            subTitle = laneItem.subtitle,
                            itemCrownsRows = itemCrownsRows(laneItem.colorType),
                            urlInfo = laneItem.urlInfo
                        )

                        is LaneItem.TileItem -> HealthyFoodLaneItemViewData(
                            imageUrl = laneItem.image.toUrl(lazy = true),
                            title = laneItem.title,
                            subTitle = laneItem.subtitle,
                            itemCrownsRows = itemCrownsRows(laneItem.colorType),
                            urlInfo = laneItem.urlInfo
                        )

                        is LaneItem.CardItem -> HealthyFoodLaneItemViewData(
                            imageUrl = laneItem.image.toUrl(lazy = true),
                            title = laneItem.title,
                            subTitle = laneItem.label,
                            itemCrownsRows = itemCrownsRows(laneItem.backgroundColors),
                            urlInfo = laneItem.urlInfo
                        )

                        is DorviRelStubEntryPointModel -> null
                    }
                })
            else
                null,
            true
        )
    }
