/*
 * Shows a deposit receipt's price in a centred vertical row, next to a quantity control whose only
 * wired action is the minus button. The init block sets the control to quantity 1 with plus
 * enabled, so every instance starts in the same state. Callers then supply the price through
 * setViewData and the minus handler through setMinListener, in either order, because the two touch
 * separate child views.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.QuantityRowBinding
import formatting.PriceFormatter
import nl.ah.appie.component.quantity.PlusMinView
import widgets.TriangleOutlineProvider

class DepositReceiptPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = QuantityRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        clipChildren = true
        gravity = Gravity.CENTER_HORIZONTAL
        with(binding.image) {
            outlineProvider = TriangleOutlineProvider()
        }

        with(binding.quantityPlusmin) {
            quantity = 1
            setPlusEnabled(true)
            applyTheme(PlusMinView.Theme.DEFAULT)
        }
    }

    fun setMinListener(onMinusClick: () -> Unit) {
        // Replace any previously registered listeners
        binding.quantityPlusmin.clearListeners()
        // Clearing first leaves exactly one MinusClickListener on the control after repeated
        // calls, so one minus tap runs only the latest onMinusClick.
        binding.quantityPlusmin.addListener(MinusClickListener(onMinusClick))
    }

    fun setViewData(viewData: PopupItem.DepositReceipt) {
        with(binding.totalQuantity) {
            text = PriceFormatter.format(viewData.price)
            // The accessibility text comes from toUiText resolved against this view's resources,
            // so it can differ from the visible formatted price.
            contentDescription = PriceFormatter.toUiText(viewData.price).resolve(resources)
        }
    }

    /**
     * Only forwards minus clicks, and returns null both for the default and the resolved quantity.
     */
    private class MinusClickListener(private val onMinusClick: () -> Unit) : PlusMinView.Listener {
        override fun getDefaultQuantity(): Int? = null
        override fun onRemove() {
            onMinusClick()
        }
        override fun resolveQuantity(): Int? = null
        override fun onExpanded() {}
        override fun onCollapsed(animated: Boolean) {}
        override fun onZeroQuantity() {}
    }
}
