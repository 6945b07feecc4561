/*
 * Combines the price button bar, an optional minimum-order message and a type that picks the bar's
 * mode.
 */
package app.ui.viewdata2

import app.pricing2.PriceButtonBarViewData

data class PriceBottomBarViewData(
    val priceButtonBarViewData: PriceButtonBarViewData,
    val minimumOrderValueViewData: MinimumOrderValueViewData?,
    val type: PriceBottomBarType
) {
    /**
     * A closed set of five singleton modes, so a when over them can be exhaustive without an else
     * branch.
     */
    sealed interface PriceBottomBarType {
        data object ResumeBelbetor : PriceBottomBarType
        data object Login : PriceBottomBarType
        data object StartOrdering : PriceBottomBarType
        data object CompleteOrdering : PriceBottomBarType
        data object StartBelbetor : PriceBottomBarType
    }
}
