/*
 * Decides where a link tap in the campaign details leads: a program with products opens the
 * product overview, otherwise the banner CTA link type picks a deep link event or web navigation.
 */
package velsario

import app.loyalty.LoyaltyProgramCtaContentModel.LinkType
import logging.Logger

internal class LinkClickHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) : (String) -> Unit {
    override fun invoke(link: String) {
        val loyaltyProgramModel = viewModel.campaignDetails
        val eventPost = viewModel.mutableEvents
        // Null details or a null or empty product list both count as no products.
        val hasProducts = loyaltyProgramModel?.program?.products.isNullOrEmpty().not()
        if (hasProducts) {
            val details = viewModel.campaignDetails
            if (details != null) {
                eventPost.postValue(LoyaltyAction.OpenProductOverview(details))
            } else {
                Logger.log("Can't open product overview Loyalty Program Model is null")
            }
        } else {
            val linkType =
                viewModel.campaignDetails?.program?.content?.banner?.cta?.linkType
            // A missing CTA or link type falls back to web navigation, the same as Weblink.
            when (linkType) {
                null -> {
                    viewModel.navigateToWebLink(link)
                }

                LinkType.Deeplink -> {
                    eventPost.postValue(LoyaltyAction.OpenDeepLink(link))
                }

                LinkType.Weblink -> {
                    viewModel.navigateToWebLink(link)
                }
            }
        }
    }

}
