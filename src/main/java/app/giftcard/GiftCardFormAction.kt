/*
 * Outcomes and user events the gift card form can emit: a successful enrollment carrying its
 * response, an error carrying analytics data, or requests to close, show more info or activate a
 * card.
 */
package app.giftcard

import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardPromptMessageAnalytics

interface GiftCardFormAction {
    data class Success(val giftCard: GiftCardEnrollmentResponseModel) : GiftCardFormAction
    data class Error(val analytics: GiftCardPromptMessageAnalytics) : GiftCardFormAction
    data object Close : GiftCardFormAction {
        override fun toString() = "Close"
    }

    data object ShowMoreInfo : GiftCardFormAction {
        override fun toString() = "ShowMoreInfo"
    }

    data object ActivateCard : GiftCardFormAction {
        override fun toString() = "ActivateCard"
    }
}
