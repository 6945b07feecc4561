/*
 * Turns a list of product tags into visible labels. Every label is hidden first, then each tag in
 * viewData.tags shows the one label matched to its kind, copying text and enabled or activated
 * state where the tag carries them. Because the reset runs on every call, the view can be reused
 * for another product without labels from the previous one staying on screen.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import binding.ItemPopupTagsBinding
import app.popup.inject.ProductTagsViewData

class ItemPopupTagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ItemPopupTagsBinding =
        ItemPopupTagsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setViewData(viewData: ProductTagsViewData) {
        // With an empty tag list every label ends up GONE. For example, tags [Bonus, HiddenState]
        // leave only labelBonus and pricefav visible.
        binding.labelBraleVik.visibility = View.GONE
        binding.labelBonus.visibility = View.GONE
        binding.label35PercentDiscount.visibility = View.GONE
        binding.labelAktie.visibility = View.GONE
        binding.labelWastePercentDiscount.visibility = View.GONE
        binding.labelBraleVikNoDescription.visibility = View.GONE
        // PlaceholderState is the only case that sets this flag, so it is cleared here to keep a
        // true value from carrying over to the next product.
        binding.labelBraleVikNoDescription.isActivated = false
        binding.pricefav.visibility = View.GONE

        // Tags are applied in list order, so when two tags of the same kind appear, the later
        // one's text and state overwrite the earlier one's.
        for (tag in viewData.tags) {
            when (tag) {
                QuateVelState.QuateVel -> {
                    binding.labelBraleVik.visibility = View.VISIBLE
                }
                is QuateVelState.Bonus -> {
                    binding.labelBonus.visibility = View.VISIBLE
                    binding.labelBonus.text = tag.text.resolve(resources)
                    // Bonus is the only tag that sets isEnabled, and the reset above leaves it
                    // alone, so the value is written again for each Bonus tag.
                    binding.labelBonus.isEnabled = tag.isEnabled
                    binding.labelBonus.isActivated = tag.isActivated
                }
                is QuateVelState.Discount35Percent -> {
                    binding.label35PercentDiscount.visibility = View.VISIBLE
                    binding.label35PercentDiscount.isActivated = tag.isActivated
                }
                QuateVelState.EmptyState -> {
                    binding.labelAktie.visibility = View.VISIBLE
                }
                is QuateVelState.Discount -> {
                    binding.labelWastePercentDiscount.text = tag.text.resolve(resources)
                    binding.labelWastePercentDiscount.isActivated = tag.isActivated
                    binding.labelWastePercentDiscount.visibility = View.VISIBLE
                }
                QuateVelState.PlaceholderState -> {
                    binding.labelBraleVikNoDescription.visibility = View.VISIBLE
                    binding.labelBraleVikNoDescription.isActivated = true
                }
                QuateVelState.HiddenState -> {
                    binding.pricefav.visibility = View.VISIBLE
                }
            }
        }
    }
}
