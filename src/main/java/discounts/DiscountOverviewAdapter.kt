/*
 * Shows DiscountItem rows in a recycler list: each bind fills one row's labels, euro amount and
 * product names, and the list diffs rows by their barcodes.
 */
package discounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding2.DiscountItemBinding
import app.bonus2.DiscountViewHolder
import java.text.NumberFormat
import java.util.Locale

/**
 * The rows of the handscanner's discount overview: each discount's label, its amount and the names of
 * the items it applies to.
 */
class DiscountOverviewAdapter : ListAdapter<DiscountItem, DiscountViewHolder>(Diff) {

    /**
     * Dutch euro format, so an amount of 1.50 shows with a decimal comma, as 1,50.
     */
    private val currency = NumberFormat.getCurrencyInstance(Locale("nl", "NL"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder =
        DiscountViewHolder(DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            labelDiscountPercentage.text = item.text
            // A percentage row shows only its text label, and another row shows its promo label
            // when it has one.
            labelDiscountPercentage.visibility = if (item.isPercentage) View.VISIBLE else View.GONE
            labelBonus.text = item.promoLabel
            labelBonus.visibility = if (!item.isPercentage && item.promoLabel != null) View.VISIBLE else View.GONE
            labelBraleVik.visibility = View.GONE
            labelPrice.text = currency.format(item.amount)
            // Recycled rows still hold the previous item's product views, so these are cleared
            // first.
            productsContainer.removeAllViews()
            for (product in item.items) {
                productsContainer.addView(TextView(holder.context).apply { text = product.description })
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<DiscountItem>() {
        /**
         * Rows count as the same when their barcodes match in order: [A, B] matches [A, B] but not
         * [B, A].
         */
        override fun areItemsTheSame(oldItem: DiscountItem, newItem: DiscountItem) =
            oldItem.items.map { it.barcode } == newItem.items.map { it.barcode }

        /**
         * Data-class equality, so any changed field, amount included, rebinds the row.
         */
        override fun areContentsTheSame(oldItem: DiscountItem, newItem: DiscountItem) = oldItem == newItem
    }
}
