package app.basket2

import com.eldevex.albertheijn.R

import app.totalprice.MetricsRepository
import app.label.text.ResourceString
import app.pricing2.AdaptiveButtonViewData

internal class CompleteOrderListFactory(
    private val totalPriceViewDataMapper: MetricsRepository,
    private val completeOrderListItemsMaker: ProductCardDependencies
) {

    companion object {
        /**
         * Shared button shown in its loading state with the common OK text, so the list has a
         * button before real data is available.
         */
        val placeholderItem = AdaptiveButtonViewData(
            text = ResourceString(R.string.common_ok, null),
            foreground = null,
            background = null,
            isSecondary = false,
            showLoading = true
        )
    }
}
