/*
 * Displays a checkout's product count, discount and total. It inflates its own layout into itself
 * when constructed, and each showTotals call replaces the text.
 */
package nl.ah.appie.belbetor.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.belbetor.rules.centsToEuros
import com.eldevex.albertheijn.R
import databinding.SelfscanCheckoutTotalsBinding
import formatting.PriceFormatter
import nl.ah.appie.dto.belbetor.Totals

class BelbetorCheckoutTotalsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    theme: Int = 0
) : ConstraintLayout(context, attrs, theme) {

    /**
     * The layout is inflated with this view as parent, so its children are attached as soon as the
     * view is constructed.
     */
    val binding: SelfscanCheckoutTotalsBinding = SelfscanCheckoutTotalsBinding.inflate(LayoutInflater.from(context), this)

    /** the checkout's totals: products, the discount, the amount to pay (cents from the server). */
    fun showTotals(totals: Totals) {
        // A missing item count is shown as 0.
        binding.numberOfProducts.text = context.getString(R.string.belbetor_checkout_products, totals.itemCount ?: 0)
        binding.totalDiscountValue.text =
            context.getString(R.string.belbetor_checkout_discount, PriceFormatter.format(totals.discount.centsToEuros()))
        binding.totalAmountValue.text =
            context.getString(R.string.belbetor_checkout_total, PriceFormatter.format(totals.total.centsToEuros()))
    }
}
