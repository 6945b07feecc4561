/*
 * Provides a two-button quantity control. The right image triggers the plus callback, the left
 * image triggers the minus callback, and the label shows whatever number setQuantity receives.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.DualImageBinding

class PlusMinusPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: DualImageBinding =
        DualImageBinding.inflate(LayoutInflater.from(context), this)

    fun setPlusMinListener(onPlusClick: () -> Unit, onMinusClick: () -> Unit) {
        // setOnClickListener keeps one listener per view, so calling this again replaces both
        // earlier handlers.
        binding.imageRight.setOnClickListener {
            onPlusClick()
        }
        binding.imageLeft.setOnClickListener {
            onMinusClick()
        }
    }

    fun setQuantity(quantity: Int) {
        binding.label.text = quantity.toString()
    }

    companion object {
        const val DEFAULT_QUANTITY: Int = 0
    }
}
