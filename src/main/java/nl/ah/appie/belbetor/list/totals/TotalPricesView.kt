/*
 * Row view that shows the bonus price and total price of the list. The init block inflates the
 * layout into this ConstraintLayout, binds it, and applies padding and background. setViewData
 * then pushes prices and the loading state into the bound views.
 */
package nl.ah.appie.belbetor.list.totals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding2.PriceRowBinding
import com.eldevex.albertheijn.R
import pricing.viewdata.TotalPricesViewData

class TotalPricesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: PriceRowBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_belbetor_list_total_prices, this)
        binding = PriceRowBinding.bind(this)

        // getDimension returns float pixels, and toInt truncates them; for example, 12.75 becomes
        // 12.
        val sideMargin = resources.getDimension(R.dimen.swipe_cell_side_margin).toInt()
        val topMargin = resources.getDimension(R.dimen.swipe_cell_top_margin).toInt()
        val bottomMargin = resources.getDimension(R.dimen.swipe_cell_bottom_margin).toInt()
        // The same side margin is applied to both left and right, as padding on this view rather
        // than as layout margins.
        setPadding(sideMargin, topMargin, sideMargin, bottomMargin)
        setBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
    }

    fun setViewData(viewData: TotalPricesViewData) {
        val showLoading = viewData.isLoading
        // While loading, both prices drop to 20% opacity and the spinner shows. Otherwise they are
        // fully opaque and the spinner is removed from layout.
        val alpha = if (showLoading) 0.2f else 1f
        binding.totalPriceSpinner.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.pricePrimary.alpha = alpha
        binding.priceSecondary.alpha = alpha
        // Prices are assigned even while loading, so the new values stay visible but dimmed behind
        // the spinner.
        binding.pricePrimary.price = viewData.bonusPrice
        binding.priceSecondary.price = viewData.totalPrice
    }
}
