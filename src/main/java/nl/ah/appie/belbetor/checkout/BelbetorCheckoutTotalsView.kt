package nl.ah.appie.belbetor.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SelfscanCheckoutTotalsBinding

class BelbetorCheckoutTotalsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    theme: Int = 0
) : ConstraintLayout(context, attrs, theme) {

    /**
     * Inflated with this as parent, so the layout is attached to this view at construction.
     */
    val binding: SelfscanCheckoutTotalsBinding = SelfscanCheckoutTotalsBinding.inflate(LayoutInflater.from(context), this)
}
