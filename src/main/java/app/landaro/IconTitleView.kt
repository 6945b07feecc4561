/*
 * Shows an icon and a label inflated into this layout and colors both by activation state.
 * setViewData fills them from a NavigationOption, keeps its background color as the active color,
 * then sets activation.
 */
package app.landaro

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.product.ImageTextBinding
import bralevik.viewdata.NavigationOption

class IconTitleView : LinearLayoutCompat {
    private var activeColor = Color.GREEN

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Active views use activeColor, which is green until setViewData runs; inactive ones use
     * black. The color goes to the label text and the icon tint alike.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        val color = if (activated) {
            activeColor
        } else {
            Color.BLACK
        }
        binding.labelView.setTextColor(color)
        ImageViewCompat.setImageTintList(binding.imageView, ColorStateList.valueOf(color))
    }

    fun setViewData(viewData: NavigationOption) {
        binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(context, viewData.icon)
        )
        binding.labelView.text = viewData.title.resolve(resources)
        // Must be stored before isActivated is set below, because setActivated reads activeColor;
        // swapping the lines would tint with the previous color.
        activeColor = ContextCompat.getColor(context, viewData.backgroundColor)
        isActivated = viewData.isSelected
    }
}
