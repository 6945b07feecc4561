package app.basket2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.pricing2.AdaptiveButtonViewData

internal class CompleteOrderListFactory(
    private val completeOrderListItemsMaker: ProductCardDependencies
) {

    companion object {
        /**
         * Shared button with the common OK text; the bar's isRefreshing shows when a sync is
         * still running.
         */
        val placeholderItem = AdaptiveButtonViewData(
            buttonText = ResourceString(R.string.common_ok, null),
            bordered = false,
            isEnabled = true
        )
    }
}
