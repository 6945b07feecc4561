/*
 * Lists the navigation and dialog actions of the details screen. The object cases carry no data.
 * The data cases carry what the target needs: a URL, an opt-in state, a scratch card model,
 * segment arguments or a product.
 */
package belvatra

import Xr.ScratchedOfferSegmentArgs
import app.optin.OptInState
import app.checkout7.Product2
import scratchcard.model.DigitalScratchCardContentModel

sealed class DetailsAction {
    data object Back : DetailsAction()
    data object OptOutFailed : DetailsAction()
    data class CampaignMoreInfo(val url: String) : DetailsAction()
    data class OptInRequired(val action: OptInState.OpenOptInState) : DetailsAction()
    data class StartScratching(val model: DigitalScratchCardContentModel) : DetailsAction()
    data class ScratchedSegment(val args: ScratchedOfferSegmentArgs) : DetailsAction()
    data class ProductDetail(val product: Product2) : DetailsAction()
    data class TermsAndConditions(val url: String) : DetailsAction()
    data object OptOutDialog : DetailsAction()
}
