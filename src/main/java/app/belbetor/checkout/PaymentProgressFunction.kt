/*
 * Routes three callbacks by id. Id 0 dismisses the payment-in-progress dialog on the checkout
 * screen. Id 1 forwards a tab item to a campaign tab handler. Any other id stores a value derived
 * from layout coordinates into a Compose state.
 */
package app.belbetor.checkout

import androidx.compose.runtime.MutableState
import G1.r_2
import U0.i_2
import app.core.MockServerDialog
import app.tabs3.TabItemData
import velsario.campaign.CampaignTab
import androidx.compose.ui.layout.LayoutCoordinates
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

class PaymentProgressFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                // Dismisses the payment-in-progress dialog if it is showing
                val fragment = (target as BelbetorCheckoutActivity).supportFragmentManager
                    .findFragmentByTag("PaymentInProgressDialogFragment")
                // Safe cast: when no fragment has the tag, or it has another type, nothing is
                // dismissed.
                val dialog = fragment as? MockServerDialog
                dialog?.dismiss()
            }

            1 -> {
                // The argument must satisfy both the TabItemData cast and the CampaignTab cast
                // below, or the call throws.
                val tab = p0 as TabItemData
                (target as (CampaignTab) -> Unit).invoke(tab as CampaignTab)
            }

            else -> {
                val coordinates = p0 as LayoutCoordinates
                val packedSize = r_2.d(coordinates.a())
                (target as MutableState<Any?>).value = i_2(packedSize)
            }
        }
    }
}
