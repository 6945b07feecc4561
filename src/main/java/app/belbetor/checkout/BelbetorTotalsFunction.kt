/*
 * Id 0 renders a Totals object into the checkout totals panel. Any other id retries the bottom
 * sheet's view model when a progress state arrives. Amounts are held in cents and converted before
 * formatting.
 */
package app.belbetor.checkout

import android.view.View
import app.belbetor.rules.centsToEuros
import evteTro.presenter.ProgressIndicatorState
import an.LordaZaBottomSheet
import nl.ah.appie.dto.belbetor.Totals
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import formatting.PriceFormatter

class BelbetorTotalsFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                val totals = p0 as Totals
                val totalsView = (target as BelbetorCheckoutActivity).binding.totalsView
                val totalsBinding = totalsView.totalsBinding

                totalsBinding.itemCountText.text = totals.itemCount?.toString() ?: "0" // itemCount
                // Missing fields count as zero. For example, a total of 1000 with a discount of
                // 250 gives a gross of 1250 cents, and a null total with a discount of 250 gives
                // 250.
                val totalGross = (totals.total ?: 0) + (totals.discount ?: 0) // total + discount = gross

                totalsBinding.grossTotalText.text = PriceFormatter.format(totalGross.centsToEuros()) // gross
                totalsBinding.discountText.text = PriceFormatter.format((totals.discount ?: 0).centsToEuros()) // discount
                totalsBinding.personalDiscountText.text = PriceFormatter.format((totals.personalDiscount ?: 0).centsToEuros()) // personal discount
                totalsBinding.totalPrice.setPrice((totals.total ?: 0).centsToEuros())  // total (nett)

                // The panel is made visible only after every field above is filled, so this call
                // never shows it half-populated.
                totalsView.visibility = View.VISIBLE
            }

            else -> {
                p0 as ProgressIndicatorState
                (target as LordaZaBottomSheet).viewModel.retry()
            }
        }
    }
}
