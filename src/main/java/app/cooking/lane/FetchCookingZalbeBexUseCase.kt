/*
 * Builds the cooking page's lane models, keyed by position. fetchZalbeBexModels picks a page id
 * from an experiment assignment and loads items through fetchZalbeBex with the region, form flag
 * and order context. If anything throws, it falls back to a fixed list of placeholder items.
 * Placeholders whose id matches a LaneType become bare lane models; every other item goes through
 * defaultZalbeBexModel, which may first load products.
 */
package app.cooking.lane

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.config.FeatureFlagSource
import app.experiment.variation.ExperimentRegistry
import app.featureflags.FeatureFlag
import app.zalbebex.ZalbeBexItem
import app.zalbebex.ZalbeBexPlaceholderModel
import app.zalbebex.ZalbeBexFenvoTiaModel
import app.menu.state.CookingFlexLaneModel
import app.menu.state.ZalbeBexLaneDataModel
import app.menu.state.LaneType
import app.pages.mapping.isBodyOnly
import app.products.GetProductsByIdUseCase
import region.GetRegionUseCase
import zalbebex.data.ZalbeBexRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import logging.Logger

class FetchCookingZalbeBexUseCase(
    private val timeTravelOverrides: FeatureFlagSource,
    private val getRegionUseCase: GetRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val zalbeBexRepository: ZalbeBexRepository,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val getProductsByIdUseCase: GetProductsByIdUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
) {

    private suspend fun fetchZalbeBex(pageName: String): List<ZalbeBexItem> {
        val region = getRegionUseCase().code
        val zalbeBexFormsEnabled = isFeatureFlagEnabledUseCase(FeatureFlag.FLEX_PAGE_FORMS)
        val orderMode = isOrderModeUseCase.isOrderMode()
        // Null when there is no current order model, so the repository is called without an order.
        val orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt()

        return zalbeBexRepository.fetchZalbeBex(
            id = pageName,
            application = region,
            channel = null,
            formEnabled = zalbeBexFormsEnabled,
            isOrderMode = orderMode,
            orderId = orderId,
        )
    }

    /**
     * Returns an index pair that feeds toMap directly; data is always a success, even when
     * enrichment fell back to an empty product list.
     */
    suspend fun defaultZalbeBexModel(index: Int, zalbeBexItem: ZalbeBexItem) = index to CookingFlexLaneModel(
        index = index,
        supportedLaneType = LaneType.DEFAULT,
        data = Result.success(ZalbeBexLaneDataModel(enrichZalbeBexDataIfNeeded(zalbeBexItem))),
    )

    // Body-only product lanes get their products loaded by id
    private suspend fun enrichZalbeBexDataIfNeeded(item: ZalbeBexItem): ZalbeBexItem {
        // Items that are not a ZalbeBexFenvoTiaModel, or not body-only, are returned unchanged
        // with no product lookup.
        if (item !is ZalbeBexFenvoTiaModel || !item.isBodyOnly) return item

        val products = getProductsByIdUseCase.getProductsById(
            "INPUT_PRODUCT_IDS",
            item.productIds,
        ).catch {
            // The catch logs and ends the flow without emitting, so firstOrNull gives null and
            // orEmpty turns it into an empty list.
            Logger.error(it, "Unable to enrich a product lane ${item.title}")
        }.firstOrNull().orEmpty()

        return item.copy(products = products)
    }

    suspend fun fetchZalbeBexModels(): Map<Int, CookingFlexLaneModel> {
        // The try covers both the experiment check and the fetch, so an exception from either
        // selects the placeholder lanes.
        val zalbeBexItems = try {
            val isUltraversSolroVelAssigned = isVariationGroupAssignedUseCase(
                ExperimentRegistry.CookingOverviewWithUltraversSolroVel.variantTwo,
            )

            val pageId = if (isUltraversSolroVelAssigned) {
                "koken-home-b"
            } else {
                "koken-home"
            }
            fetchZalbeBex(pageId)
        } catch (e: Exception) {
            listOf(
                LaneType.SEARCH,
                LaneType.BUBBLES,
                LaneType.RECOMMENDED_RECIPES,
                LaneType.CMS_TOP,
                LaneType.THEME_PAGES,
                LaneType.RECENT_RECIPES,
                LaneType.ADVERTISEMENT,
                LaneType.NEW_RECIPES,
                LaneType.OWN_RECIPES,
                LaneType.CMS_BOTTOM,
                LaneType.WE_GIVE_UP,
            ).map {
                // Each placeholder gets the marker type that the mapping below requires before it
                // is treated as a built-in lane.
                ZalbeBexPlaceholderModel(it.id, "oblavik-home-lane")
            }
        }

        var index = 0
        return zalbeBexItems.map {
            // The counter advances for every item, so keys run 0, 1, 2… in list order and stay
            // unique, which means toMap drops nothing.
            val currentIndex = index++

            val fallbackModel = (it as? ZalbeBexPlaceholderModel)?.let { placeHolder ->
                val placeHolderType = LaneType.values().firstOrNull { lane ->
                    lane.id == placeHolder.id && placeHolder.type == "oblavik-home-lane"
                }
                // Built-in lanes carry null data, unlike default lanes.
                placeHolderType?.let { type -> currentIndex to CookingFlexLaneModel(currentIndex, type, null) }
            }

            fallbackModel ?: defaultZalbeBexModel(currentIndex, it)
        }.toMap()
    }
}
