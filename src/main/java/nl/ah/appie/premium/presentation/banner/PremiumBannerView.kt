/*
 * Custom card view that shows a premium banner with a title, an optional chevron and an optional
 * close button. The constructor inflates the layout, reads styled attributes and builds a gradient
 * background whose top and bottom corners can have different radii, then applies the same radii to
 * the card shape. Later, bind replaces the title, close-button visibility and click handling with
 * values from a PremiumBannerItem.
 */
package nl.ah.appie.premium.presentation.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.eldevex.albertheijn.R
import common.StyleableAttrs
import common.ViewPaddingUtils
import databinding.LayoutPremiumBannerBinding
import premiumbanner.PremiumBannerItem

class PremiumBannerView(
        context: Context,
        attrs: AttributeSet?
) : MaterialCardView(context, attrs, DEFAULT_STYLE) {

    private val binding: LayoutPremiumBannerBinding

    /**
     * These setters write to the binding, so binding must be assigned before either property is
     * set, which is why init binds first.
     */
    var title: String = ""
        set(value) {
            binding.title.text = value
            field = value
        }

    var showChevron: Boolean = false
        set(value) {
            binding.chevron.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_premium_banner, this)
        binding = LayoutPremiumBannerBinding.bind(this as View)

        // Attributes are read by index: 0 is the bottom radius, 1 cancellable, 2 chevron, 3 title,
        // 4 text padding and 5 the top radius.
        val attr = context.obtainStyledAttributes(attrs, StyleableAttrs.premiumBannerView, DEFAULT_STYLE, 0)

        title = attr.getString(3) ?: ""
        setCancellable(attr.getBoolean(1, false))
        showChevron = attr.getBoolean(2, false)

        val rounding = attr.getDimensionPixelSize(5, 0).toFloat()
        val leftRounding = attr.getDimensionPixelSize(0, 0).toFloat()
        // Uses -1 as the "not set" sentinel so padding is only applied when the attribute is
        // present.
        val textPadding = attr.getDimensionPixelSize(4, -1)

        if (textPadding != -1) ViewPaddingUtils.setPadding(binding.title, textPadding, textPadding, textPadding, textPadding)

        // mutate gives this view its own drawable state, so changing the radii does not alter
        // other users of the same resource; if the drawable is not a GradientDrawable, neither the
        // background nor the shape changes.
        val background = ContextCompat.getDrawable(context, R.drawable.premium_gradient_background)?.mutate() as? GradientDrawable
        if (background != null) {
            // Radii go in x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so rounding 16 and leftRounding 8 give 16px top corners and 8px bottom corners.
            background.cornerRadii = floatArrayOf(
                    rounding, rounding, rounding, rounding,
                    leftRounding, leftRounding, leftRounding, leftRounding
            )

            this.background = background
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, rounding)
                    .setTopRightCorner(CornerFamily.ROUNDED, rounding)
                    .setBottomRightCorner(CornerFamily.ROUNDED, leftRounding)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, leftRounding)
                    .build()
        }

        attr.recycle()

        binding.closeButton.background = null
    }

    fun bind(item: PremiumBannerItem) {
        title = resources.getString(item.title)
        setCancellable(item.cancellable)
        setOnClickListener { item.clickAction?.invoke() }
        // The card reacts to taps and takes focus only when the item has a click action.
        isClickable = item.clickAction != null
        isFocusable = item.clickAction != null
        setOnCloseIconClickListener { item.onClose?.invoke() }
    }

    fun setCancellable(cancellable: Boolean) {
        binding.closeButton.visibility = if (cancellable) View.VISIBLE else View.GONE
    }

    fun setOnCloseIconClickListener(listener: () -> Unit) {
        binding.closeButton.setOnClickListener { listener() }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
