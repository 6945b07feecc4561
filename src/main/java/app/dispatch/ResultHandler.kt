/*
 * Runs one of five behaviours chosen by caseId. These cover updating the recommended-recipes lane
 * after a successful result, copying a Navigator's current value into a layer's scale and
 * translation, routing checkout actions to fragments, showing a barcode, and invoking target as a
 * plain function. Casts are unchecked, so each caseId must be paired with matching target and
 * argument types.
 */
package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.checkout.ui.CheckOutDeferredAction
import app.checkout.ui.CheckOutLazyAction
import app.checkout.ui.CheckoutLambda
import app.common.FragmentCreator
import app.cooking.overview.CookingOverviewViewModel
import app.menu.state.LaneType
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import nl.ah.appie.dto.belbetor.Symbology
import nl.ah.appie.order.checkout.presentation.CheckOutActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import platform.bridge.LayerTransformScope
import runtime.Navigator

/** Single-argument callback that runs one of several actions on [target], selected by [caseId]. */
class ResultHandler(@JvmField val target: Any, @JvmField val caseId: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any) {
        when (caseId) {
        0 -> { val result = argument as ActivityResult
            val isRemoveFavorite = result.resultCode == Activity.RESULT_OK
            // Only the RECOMMENDED_RECIPES lane is updated, and only on RESULT_OK.
            with(target as CookingOverviewViewModel) { if (isRemoveFavorite) {stateDelegate.updateLanes(lanes = listOf(LaneType.RECOMMENDED_RECIPES))}}
            }
        1 -> { val drawerValue = argument as LayerTransformScope
            with(target as Navigator) {
            // The same current value sets both scale and translation.
            drawerValue.setScaleValue(currentValue())
            drawerValue.setTranslationValue(currentValue())}
            }
        2 -> { val openStep = argument as CheckOutAction
            if (openStep is CheckOutAction.CloseCheckOut) {
                // An enter animation of 0 means none, so only the exit animation plays.
                with(target as CheckOutActivity) { finish(); overridePendingTransition(0, 2130772032) }}
             else if (openStep is CheckOutAction.OpenStep) {
                // Each checkout step maps to a fragment tag plus an object passed to navigateTo.
                with(openStep.checkOutStep) {
                    when (this) {
                        is CheckOutEvent.CompleteOrder -> with (target as CheckOutActivity){navigateTo("CompleteOrderFragment", FragmentCreator(1))}
                        is CheckOutEvent.FinishConfirmedOrder -> with (target as CheckOutActivity){navigateTo("OrderCompletedFragment", CheckOutDeferredAction(this@with, 0))}
                        is CheckOutEvent.OrderOverview -> with (target as CheckOutActivity){navigateTo("OrderOverviewFragment", CheckOutLazyAction(this@with, 0))}
                        is CheckOutEvent.Information -> with (target as CheckOutActivity){navigateTo("CheckoutInformationFragment", CheckoutLambda(this@with, 0))}
                    }
                }
            } else if (openStep == CheckOutAction.PreviousStep) {
                }
            else {
                    // Any CheckOutAction other than CloseCheckOut, OpenStep or PreviousStep throws
                    // here.
                    throw NoWhenBranchMatchedException()
                }
            }

        // The first element is the barcode data and the second its Symbology.
        3 -> { val eventHandler = argument as Pair<String, Symbology>
            with(target as BelbetorCheckoutActivity) { showBarcode(data = eventHandler.first, symbology = eventHandler.second)} }
        else -> with(argument as Int) { (target as () -> Unit).invoke() }
        }
    }
}
