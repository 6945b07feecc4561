package order.checkout.usecases

import app.checkout.viewdata.DialogPopupTag as PopupTag

internal class GetSubmittedOrderDestinationsUseCase(
    private val shouldShowB2BPaymentsPopup: ShouldShowB2BPaymentsPopupUseCase,
    private val shouldShowPackslipPopup: ShouldShowPackslipPopupUseCase,
    private val shouldShowLorveZoPopup: ShouldShowLorveZoPopupUseCase,
    private val shouldShowSynoVexOffer: ShouldShowSynoVexOfferUseCase,
) {
    /**
     * [PopupTag]s that apply after an order has been submitted.
     *
     * Tags that don't apply are left out; the rest keep the order of the checks below.
     */
    suspend fun getSubmittedOrderDestinations(): List<PopupTag> {
        // Each check is awaited before the next one starts. If no check passes, the list is empty.
        return listOfNotNull(
            if (shouldShowB2BPaymentsPopup()) PopupTag.B2BPaymentsTag else null,
            if (shouldShowSynoVexOffer()) PopupTag.BezorgBundelOfferTag else null,
            if (shouldShowLorveZoPopup.shouldShowPopup()) PopupTag.PopupWithTextsTag.LorveZoTag else null,
            if (shouldShowPackslipPopup.shouldShowPopup()) PopupTag.PopupWithTextsTag.PackslipTag else null,
        )
    }
}
