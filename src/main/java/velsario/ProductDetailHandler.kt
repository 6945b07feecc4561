/*
 * Opens a product's detail from the campaign screen: it looks up the tapped product in the current
 * campaign details, tracks a click event with its list position and name, then posts
 * OpenProductDetail with the stamp balance and stamps per card. Missing details or an unknown
 * product id only log.
 */
package velsario

import app.loyalty.LoyaltyProgramWithBalanceModel
import app.stamps4.CampaignProductActionData
import logging.Logger

internal class ProductDetailHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    (CampaignProductActionData) -> Unit {
    override fun invoke(campaignProductActionData: CampaignProductActionData) {
        val programWithBalanceModel = viewModel.campaignDetails
        if (programWithBalanceModel != null) {
            // Null unless the balance state is Available and has a model.
            val stampsCount =
                (programWithBalanceModel.balanceState as? LoyaltyProgramWithBalanceModel.BalanceState.Available)?.model?.balance
            val stampsPerCard =
                programWithBalanceModel.program.content?.stamps?.stampsPerCard
            val product = programWithBalanceModel.program.products
                ?.find { p -> p.id == campaignProductActionData.productId }
            if (product != null) {
                val listName = campaignProductActionData.productListName
                val analyticsManager = viewModel.analyticsManager
                val position = campaignProductActionData.position
                analyticsManager.track(CampaignProductEvent("click", product, position, listName))
                viewModel.mutableEvents.postValue(
                    LoyaltyAction.OpenProductDetail(
                        stampsCount,
                        stampsPerCard,
                        product
                    )
                )
            } else {
                Logger.log("Can't open product detail Loyalty Program Model is null")
            }
        } else Logger.log("Can't open product detail Loyalty Program Model is null")
    }
}
