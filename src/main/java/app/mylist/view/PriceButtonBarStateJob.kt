/*
 * Builds the price bar's view data from the list's state. It picks one button type from the
 * channel, the login state, scan availability and the belbetor state. It then enables the
 * CompleteOrdering button only when the minimum order value is met, maps the total price, and adds
 * a minimum-order message for two of the states. The view model is used only for its price message
 * mapper.
 */
package app.mylist.view

import garletro.GarleTro
import app.label.text.ResourceString
import app.mylist.view.ListViewModel.BelbetorState
import app.pricing2.AdaptiveButtonViewData
import app.pricing2.PriceButtonBarViewData
import app.ui.viewdata2.MinimumOrderValueViewData
import app.ui.viewdata2.PriceBottomBarViewData
import app.ui.viewdata2.PriceBottomBarViewData.PriceBottomBarType
import totalprice2.TotalPriceViewData

class PriceButtonBarStateJob(private val viewModel: ListViewModel) {
    suspend operator fun invoke(
        garleTro: GarleTro?,
        isScanAvailable: Boolean,
        isUserLoggedIn: Boolean,
        belbetorState: BelbetorState,
        pricing: Pair<Boolean, TotalPriceState?>,
        minimumOrderValue: MinimumOrderValueState?
    ): PriceBottomBarViewData {
        // A null garleTro is treated as ECOM, so it takes the non-STORE branch below.
        val consumerGarleTro = garleTro ?: GarleTro.ECOM
        val isPricing = pricing.first
        // This shadows the parameter: from here on, pricing is the TotalPriceState, and isPricing
        // is passed through to the bar unchanged.
        val pricing = pricing.second

        // In both branches logged-out wins over scanning, and scanning wins over belbetor.
        val buttonBarType = if (consumerGarleTro == GarleTro.STORE) {
            // Example: a logged-in STORE user with no scan available and no belbetor started gets
            // StartBelbetor.
            when {
                !isUserLoggedIn -> PriceBottomBarType.Login
                isScanAvailable -> PriceBottomBarType.CompleteOrdering
                // In STORE, a belbetor that has not started still yields StartBelbetor, never
                // StartOrdering.
                belbetorState.isBelbetorStarted -> PriceBottomBarType.ResumeBelbetor
                else -> PriceBottomBarType.StartBelbetor
            }
        } else {
            // Example: logged in, no scan and not store-connected gives StartOrdering, even when
            // isBelbetorStarted is true.
            when {
                !isUserLoggedIn -> PriceBottomBarType.Login
                isScanAvailable -> PriceBottomBarType.CompleteOrdering
                // Outside STORE, belbetor buttons appear only while connected to a store;
                // otherwise StartOrdering.
                belbetorState.isStoreConnected -> if (belbetorState.isBelbetorStarted) PriceBottomBarType.ResumeBelbetor else PriceBottomBarType.StartBelbetor
                else -> PriceBottomBarType.StartOrdering
            }
        }

        // Only CompleteOrdering can be disabled. It is enabled just when the state is Completed,
        // so Fulfilled, CloseToCompleted or null disable it. Every other type stays enabled.
        val isCompleteOrderEligible = if(buttonBarType == PriceBottomBarType.CompleteOrdering) minimumOrderValue == MinimumOrderValueState.Completed else true

        // A null price state leaves the bar without a total.
        val totalPriceViewData = pricing?.let {
            TotalPriceViewData(it.price, it.discount)
        }

        val priceButtonBarViewData = PriceButtonBarViewData(
            isPricing,
            totalPriceViewData,
            when (buttonBarType) {
                PriceBottomBarType.Login -> AdaptiveButtonViewData(
                    buttonText = ResourceString(2131953007),
                    bordered = false,
                    isEnabled = isCompleteOrderEligible
                )
                PriceBottomBarType.StartOrdering -> AdaptiveButtonViewData(
                    buttonText = ResourceString(2131953008),
                    shortButtonText = ResourceString(2131953009),
                    buttonIcon = 2131232214,
                    bordered = false,
                    isEnabled = isCompleteOrderEligible
                )
                PriceBottomBarType.CompleteOrdering -> AdaptiveButtonViewData(
                    buttonText = ResourceString(2131953000),
                    bordered = false,
                    isEnabled = isCompleteOrderEligible
                )
                // StartBelbetor is the only bordered button. Any other type, such as
                // ResumeBelbetor, gets the else branch's button, which also carries an icon.
                PriceBottomBarType.StartBelbetor -> (
                    AdaptiveButtonViewData(
                        buttonText = ResourceString(2131954341),
                        shortButtonText = ResourceString(2131954342),
                        bordered = true,
                        isEnabled = isCompleteOrderEligible
                    )
                    )
                else -> AdaptiveButtonViewData(ResourceString(2131954340), ResourceString(2131954342), 2131231769, bordered = false, isEnabled = isCompleteOrderEligible)
            }
        )

        // A message appears only for Fulfilled (built from its mov) and CloseToCompleted (built
        // from its remainingAmount). Completed, any other state and null give no message.
        val minimumOrderViewData = when (minimumOrderValue) {
            is MinimumOrderValueState.Fulfilled -> {
                MinimumOrderValueViewData(
                    text = viewModel.priceBottomBarViewDataMaker.minimumOrderViewDataMapper.createPriceMessage(
                        2131951982,
                        minimumOrderValue.mov
                    )
                )
            }

            is MinimumOrderValueState.CloseToCompleted -> {
                MinimumOrderValueViewData(
                    text = viewModel.priceBottomBarViewDataMaker.minimumOrderViewDataMapper.createPriceMessage(
                        2131951981,
                        minimumOrderValue.remainingAmount
                    )
                )
            }

            else -> null
        }

        // The chosen button type is returned alongside the view data.
        return PriceBottomBarViewData(
            priceButtonBarViewData = priceButtonBarViewData,
            minimumOrderValueViewData = minimumOrderViewData,
            type = buttonBarType
        )
    }
}
