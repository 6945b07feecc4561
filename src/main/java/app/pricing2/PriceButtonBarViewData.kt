/*
 * Immutable price bar state: refresh flag, optional total and optional button.
 */
package app.pricing2

import totalprice2.TotalPriceViewData

data class PriceButtonBarViewData(
    val isRefreshing: Boolean,
    val totalPriceViewData: TotalPriceViewData?,
    val buttonViewData: AdaptiveButtonViewData?,
)
