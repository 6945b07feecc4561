/*
 * Binds each DiscountItem to a recycled row. A row shows either a percentage label or a bonus
 * label chosen from the item's products and bonus text, plus the formatted amount and one
 * DiscountProductView per product. Assigning discountItems swaps the whole list and redraws every
 * row. onBindViewHolder then trims, adds and rebinds product views so each row matches its item.
 */
package app.bonus2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DiscountItemBinding
import formatting.PriceFormatter
import java.util.Locale

class DiscountAdapter : RecyclerView.Adapter<DiscountViewHolder>() {
    val braleVik: Boolean = false
    var discountItems: List<DiscountItem> = emptyList()
        set(value) {
            field = value
            // Any new list, even an equal one, redraws every row because no diff is computed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = discountItems.size

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val item = discountItems[position]
        val context = holder.context

        // Determine bonus state
        val defaultBonusLabel = context.getString(2131954389)
        val hasBraleVikProduct = item.products.any { it.isBraleVik }
        val bonusLabel = item.bonusLabel

        // Branches are checked in order and the first match wins. A flagged product with label
        // "Extra", whose lowercase form differs from defaultBonusLabel, gives BraleVik("Extra"). A
        // flagged product with a blank label gives BraleVikNoDescription. No flagged product but
        // label "Extra" gives RegularBonus, and anything else gives NoBonus.
        val bonusState = when {
            hasBraleVikProduct && !bonusLabel.isNullOrBlank() && bonusLabel.lowercase(Locale.getDefault()) != defaultBonusLabel ->
                BonusState.BraleVik(bonusLabel)
            hasBraleVikProduct ->
                BonusState.BraleVikNoDescription
            !bonusLabel.isNullOrBlank() ->
                BonusState.RegularBonus(bonusLabel)
            else ->
                BonusState.NoBonus
        }

        // Determine boolean flags
        val isBraleVik = bonusState is BonusState.BraleVik
        val hasPercentageDiscount = item.hasPercentageDiscount

        holder.binding.apply {
            // Show/hide discount percentage label
            labelDiscountPercentage.apply {
                text = context.getString(
                    if (braleVik) 2131952632 else 2131952631,
                    item.percentageText
                )
                // Exactly one of the percentage label and the bonus label is visible, decided by
                // hasPercentageDiscount.
                isVisible = hasPercentageDiscount
            }

            // Show/hide bonus label
            labelBonus.isVisible = !hasPercentageDiscount

            // Show/hide personal bonus label
            labelBraleVik.isVisible = isBraleVik

            // Set activated state
            labelDiscountPercentage.isActivated = true
            // The bonus label loses its activated state only in the BraleVik case, the same case
            // that shows labelBraleVik.
            labelBonus.isActivated = !isBraleVik

            // Set bonus label text
            labelBonus.text = when (bonusState) {
                is BonusState.BraleVikNoDescription ->
                    context.getString(2131954357)
                is BonusState.BraleVik ->
                    bonusState.description.uppercase(Locale.getDefault())
                is BonusState.RegularBonus ->
                    bonusState.description.uppercase(Locale.getDefault())
                is BonusState.NoBonus ->
                    context.getString(2131952626)
            }

            labelPrice.apply {
                text = PriceFormatter.format(item.amount)
            }

            // Update products container
            productsContainer.let { container ->
                val newCount = item.products.size

                // Remove excess views
                while (container.childCount > newCount) {
                    // Views are dropped from the front, and which ones go does not matter because
                    // every remaining view is rebound below.
                    container.removeViewAt(0)
                }

                // Add missing views
                repeat(newCount - container.childCount) {
                    // repeat does nothing for a zero or negative count, so only the shortfall is
                    // inflated.
                    val view = DiscountProductView(context)
                    container.addView(view, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                }

                // Bind data to each product view
                item.products.forEachIndexed { index, product ->
                    (container.getChildAt(index) as DiscountProductView).binding.apply {
                        quantityText.apply {
                            text = product.quantity?.toString()
                            // A null quantity sets null text and hides the view while keeping its
                            // layout space.
                            isInvisible = product.quantity == null
                        }
                        titleText.text = product.description
                    }
                }
            }
        }
    }

    /**
     * The layout is inflated without attaching to parent, since RecyclerView adds the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder =
        DiscountViewHolder(DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
