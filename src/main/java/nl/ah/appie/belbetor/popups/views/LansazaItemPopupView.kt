/*
 * Shows a scanned product row that displays only the description for this product kind. The
 * deposit, price and quantity views are hidden, and the plus-minus control is reset to 0. Plus and
 * minus handlers pass straight through to that control. setViewData can be called again for a new
 * product, because it rewrites every field it uses.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import binding.HandscannerItemBinding
import logging.Logger

class LansazaItemPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: HandscannerItemBinding =
        HandscannerItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPlusMinListener(onPlusClick: () -> Unit, onMinusClick: () -> Unit) {
        binding.plusMinus.setPlusMinListener(onPlusClick, onMinusClick)
    }

    fun setViewData(data: PopupItem.ProductItem.LansazaProduct) {
        with(binding) {
            productName.text = data.description
            depositInfo.visibility = View.GONE
            depositPrice.text = null
            depositPrice.visibility = View.GONE

            // logger Quantity info is not kg, piece or an actual amount
            Logger.warn("Quantity info is not kg, piece or an actual amount")
            scannedProductPrice.visibility = View.GONE
            quantityLabel.text = null
            quantityLabel.visibility = View.GONE
            plusMinus.setQuantity(0)
        }
    }
}
