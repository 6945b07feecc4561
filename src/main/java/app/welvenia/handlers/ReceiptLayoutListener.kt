/*
 * Waits until each pending text view has a real size, then, after the last one, applies the widest
 * width to the layout of every item binding in a receipt view. receiptView.lastIndex keeps the
 * largest width seen so far. receiptView.selectedIndex counts the views not yet measured, so it
 * must be set before these listeners fire. Depending on the binding type, the width becomes a
 * fixed width, an end margin or an end padding, and in some cases the padding-end dimension is
 * added.
 */
package app.welvenia.handlers

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldevex.albertheijn.R
import nl.ah.appie.welvenia.presentation.detail.ReceiptView
import view.binding.FourTextBinding
import view.binding.ReceiptSummaryBinding
import view.binding.SingleTextBinding
import view.binding.SixTextBinding
import view.binding.TextAndImagesBinding
import view.binding.ThreeTextBinding
import view.binding.TwoTextBinding

class ReceiptLayoutListener(val view: android.view.View,
    val receiptView: ReceiptView) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A layout pass with no size yet returns early and keeps the listener registered, so a
        // later pass is measured instead.
        if (view.measuredWidth <= 0) return
        if (view.measuredHeight <= 0) return
        // Removing the listener makes each view count once; otherwise every later layout pass
        // would lower the counter again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textView = view as TextView
        // Example: widths 40, 65 and 52, starting from a smaller value, leave lastIndex at 65.
        if (textView.getWidth() > receiptView.lastIndex) {
            receiptView.lastIndex = textView.getWidth()
        }
        // Widths are applied only once the last pending text has been measured
        receiptView.selectedIndex--
        if (receiptView.selectedIndex != 0) return
        // Binding types not matched below keep their layout unchanged.
        for(item in receiptView.items) {
            when(item) {
                is ReceiptSummaryBinding -> { (item.bonus.getLayoutParams() as ConstraintLayout.LayoutParams).also { params ->
                   params.width = receiptView.lastIndex
                   item.bonus.setLayoutParams(params)
               }  }
                is SingleTextBinding -> { (item.amount.getLayoutParams() as ConstraintLayout.LayoutParams).also { params_0 ->
                   params_0.setMarginEnd(receiptView.lastIndex + receiptView.getResources().getDimensionPixelSize(R.dimen.welvenia_text_container_padding_end))
                   item.amount.setLayoutParams(params_0)
               }  }
                is TextAndImagesBinding -> { (item.dividerHeaderRight.getLayoutParams() as ConstraintLayout.LayoutParams).also { params_1 ->
                   params_1.setMarginEnd(receiptView.lastIndex)
                   item.dividerHeaderRight.setLayoutParams(params_1)
               } 
                   (item.dividerHeaderLeft.getLayoutParams() as ConstraintLayout.LayoutParams).also { params_2 ->
                       params_2.B = receiptView.lastIndex
                       item.dividerHeaderLeft.setLayoutParams(params_2)
                   } }
                is TwoTextBinding -> { item.root.setPadding(item.root.getPaddingLeft(),
                   item.root.getPaddingTop(), receiptView.lastIndex,
                   item.root.getPaddingBottom())  }
                is ThreeTextBinding -> { item.root.setPadding(item.root.getPaddingLeft(),
                   item.root.getPaddingTop(), receiptView.lastIndex,
                   item.root.getPaddingBottom())  }
                is FourTextBinding -> { item.root.setPadding(item.root.getPaddingLeft(),
                   item.root.getPaddingTop(),
                   receiptView.lastIndex + receiptView.getResources().getDimensionPixelSize(R.dimen.welvenia_text_container_padding_end),
                   item.root.getPaddingBottom())  }
                is SixTextBinding -> { item.root.setPadding(item.root.getPaddingLeft(),
                   item.root.getPaddingTop(),
                   receiptView.lastIndex + receiptView.getResources().getDimensionPixelSize(R.dimen.welvenia_text_container_padding_end),
                   item.root.getPaddingBottom())  }
            }
        }
    }
}
