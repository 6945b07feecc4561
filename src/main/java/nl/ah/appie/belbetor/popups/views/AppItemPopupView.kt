/*
 * Shows one product in a popup. setViewData maps a BelbetorProduct onto the inflated child views
 * and shows or hides each optional part depending on whether its value is null. setPlusMinListener
 * routes the quantity control's plus and minus events to the given callbacks. Rendering and
 * listeners are set separately, so a caller that rebinds the view for another product calls both.
 * Orientation, clipping, centring, the image outline and a default quantity theme are fixed once
 * at construction.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding2.AppItemPopupViewBinding
import app.fonts.FontCache
import nl.ah.appie.component.quantity.PlusMinView
import formatting.PriceFormatter
import text.TextFormatUtils
import widgets.TriangleOutlineProvider

class AppItemPopupView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    val binding = AppItemPopupViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Clearing first stops listeners from piling up when the same view is rebound for another
     * product; otherwise one tap would also call the callbacks of earlier bindings.
     */
    fun setPlusMinListener(onPlusClick: () -> Unit, onMinusClick: () -> Unit) {
        val listener = PlusMinListener(onPlusClick, onMinusClick)
        binding.plusMin.clearListeners()
        binding.plusMin.addListener(listener)
    }

    fun setViewData(viewData: PopupItem.ProductItem.BelbetorProduct) {
        binding.render(viewData)
    }

    private fun AppItemPopupViewBinding.render(viewData: PopupItem.ProductItem.BelbetorProduct) {
        val bonusHeaderData = viewData.bonusHeader
        if (bonusHeaderData != null) {
            bonusHeader.setViewData(bonusHeaderData)
            bonusHeader.visibility = View.VISIBLE
        } else {
            bonusHeader.isVisible = false
        }

        // Each optional text gets its resolved value and is hidden when the source is null, so a
        // null description leaves nameText with no text and not visible.
        nameText.text = viewData.description?.resolve(nameText.resources)
        nameText.isVisible = viewData.description != null

        infoText.text = viewData.info?.resolve(infoText.resources)
        infoText.isVisible = viewData.info != null

        tags.setViewData(viewData.tags)

        val priceData = viewData.priceData
        // A null price hides the price view. A non-null price sets the text and content
        // description and shows the price view.
        if (priceData == null) {
            price.isVisible = false
        } else {
            price.text = priceData.value
            price.contentDescription = priceData.contentDescription.resolve(price.resources)
            price.isVisible = true
        }

        priceText.text = viewData.hint?.resolve(priceText.resources)
        priceText.isVisible = viewData.hint != null

        val deposit = viewData.deposit
        if (deposit == null) {
            depositInfo.isVisible = false
        } else {
            val formattedDeposit = PriceFormatter.format(deposit)
            val depositText = context.getString(2131954419, formattedDeposit)
            // The formatted amount is highlighted with its own typeface inside the text
            depositInfo.text = TextFormatUtils.withTypeface(
                depositText,
                formattedDeposit,
                FontCache.getTypeface(context)
            )
            depositInfo.isVisible = true
        }

        plusMin.quantity = viewData.quantity
        // Only the plus button follows canIncreaseQuantity; the current quantity is still shown.
        plusMin.setPlusEnabled(viewData.canIncreaseQuantity)
        // This replaces the DEFAULT theme set in init with the product's own theme on every
        // render.
        plusMin.applyTheme(viewData.plusMinTheme)
    }

    /**
     * Adapts the quantity control's callbacks to two plain lambdas. resolveQuantity reports a plus
     * tap and returns null, and onRemove reports a minus tap. The remaining callbacks do nothing.
     */
    class PlusMinListener(
        private val onPlusClick: () -> Unit,
        private val onMinusClick: () -> Unit
    ) : PlusMinView.Listener {

        override fun resolveQuantity(): Int? {
            onPlusClick()
            return null
        }

        override fun onRemove() {
            onMinusClick()
        }

        override fun getDefaultQuantity(): Int? = null

        override fun onExpanded() {}

        override fun onCollapsed(animated: Boolean) {}

        override fun onZeroQuantity() {}
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding is
     * already inflated here and binding.image and binding.plusMin can be used.
     */
    init {
        orientation = VERTICAL
        clipChildren = true
        gravity = Gravity.CENTER_HORIZONTAL
        binding.image.outlineProvider = TriangleOutlineProvider()

        binding.plusMin.applyTheme(PlusMinView.Theme.DEFAULT)
    }
}
