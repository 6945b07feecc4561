package zelfscanbottom

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import formatting.PriceFormatter
import itemextensions.toPrice

/**
 * The handscanner's popup of the item scanned last, floating above the bottom bar; an
 * auto-dismissing one closes after a few seconds. [onDismissed] hears every close.
 */
class VelvetiaItemPopup(private val anchor: View, private val onDismissed: ItemPopupDismissedListener) {

    private val text = TextView(anchor.context)
    private val popup = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        setOnDismissListener { onDismissed.onItemPopupDismissed() }
    }
    private val autoDismiss = Runnable { popup.dismiss() }
    private var lastItem: ScannedItemParams? = null

    fun showScannedItem(params: ScannedItemParams) {
        lastItem = params
        val quantity = params.item.quantity ?: 1
        val price = PriceFormatter.format(toPrice(params.item.price))
        text.text = if (quantity > 1) "${params.item.description}  $quantity x $price" else "${params.item.description}  $price"
        updatePopup(true)
        anchor.removeCallbacks(autoDismiss)
        if (params.autoDismiss) anchor.postDelayed(autoDismiss, AUTO_DISMISS_MS)
    }

    /** Shows the last item's popup again, or closes it. */
    fun updatePopup(visible: Boolean) {
        when {
            !visible -> popup.dismiss()
            lastItem != null && !popup.isShowing && anchor.isAttachedToWindow ->
                popup.showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.height)
        }
    }

    private companion object {
        const val AUTO_DISMISS_MS = 3000L
    }
}
