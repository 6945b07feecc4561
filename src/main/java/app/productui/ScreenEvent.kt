/*
 * Lists three events as a sealed hierarchy: closing, opening a product detail with nullable stamp
 * counts, or opening a campaign overview with its model.
 */
package app.productui

import app.loyalty.LoyaltyProgramProduct
import app.loyalty.LoyaltyProgramWithBalanceModel

sealed class ScreenEvent {

    data object Close : ScreenEvent()

    data class OpenProductDetail(
        val stampsCount: Int?,
        val stampsPerBookletCount: Int?,
        val product: LoyaltyProgramProduct,
    ) : ScreenEvent()

    data class OpenCampaignOverview(
        val model: LoyaltyProgramWithBalanceModel,
    ) : ScreenEvent()
}
