/*
 * A LinearLayout that inflates its product row layout into itself on creation and exposes the
 * binding so callers can set quantity and title.
 */
package app.bonus2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.DiscountProductBinding

/**
 * Used in the discounts overview.
 */
class DiscountProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    val binding = DiscountProductBinding.inflate(LayoutInflater.from(context), this)
}
