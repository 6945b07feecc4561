/*
 * Posts OpenProductOverview with the current campaign details, or only logs when those details are
 * null.
 */
package velsario

import logging.Logger

internal class ProductOverviewHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    () -> Unit {
    override fun invoke() {
        val loyaltyProgramModel = viewModel.campaignDetails
        if (loyaltyProgramModel != null) {
            viewModel.mutableEvents.postValue(LoyaltyAction.OpenProductOverview(loyaltyProgramModel))
        } else Logger.log("Can't open product overview Loyalty Program Model is null")
    }
}
