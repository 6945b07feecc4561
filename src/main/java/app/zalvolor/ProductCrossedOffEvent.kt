/*
 * Component-interaction event recording a snackbar impression after a scanned item crossed off a
 * list product. The screen and sub-screen are given as section and sub-section.
 */
package app.zalvolor

import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

class ProductCrossedOffEvent(
    scannedItemId: String,
    scannedItemTitle: String,
    productFromMyListWebShopId: String,
    productFromMyListTitle: String,
) : ComponentInteractionEvent() {

    /**
     * The reference puts the list product first and the scanned item second, split by "|". Web
     * shop id w1, title Milk, scanned id s9 and title Milk 1L give "w1 - Milk|s9 - Milk 1L".
     */
    private val events: List<EventParam<*>> = listOf(
        ComponentTypeParam(
            ComponentType.SNACKBAR,
        ),
        ComponentActionParam(
            PromptAction.IMPRESSION,
        ),
        ComponentTitleParam(
            "Product is afgestreept van je lijstje",
        ),
        ComponentReferenceParam(
            "$productFromMyListWebShopId - $productFromMyListTitle|$scannedItemId - $scannedItemTitle",
        ),
        ComponentSectionParam(
            AppScreen.BELBETOR,
        ),
        ComponentSubSectionParam(
            AppScreen.AUTO_CROSS_OFF_ID_BASED,
        ),
    )

    override val params: List<EventParam<*>> = events
}
