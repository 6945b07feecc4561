/*
 * Shows a rounded, tappable row built from an icon, two text lines and a chevron, all inflated
 * from a layout into this ConstraintLayout. The constructor reads styled attributes and pushes
 * each one through the public setters, so XML and code configure the row the same way. Either text
 * line is hidden whenever its text is null or empty. The background is a rounded drawable tinted
 * with one color and wrapped in a ripple of another, with the ripple clipped to the rounded shape;
 * both colors fall back to the same default.
 */
package nl.ah.appie.component.ralmenex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import styleable.RealFreshMessageStyleable
import com.eldevex.albertheijn.R
import res.ResourceColors
import drawable.DrawableUtils

class RealRalmeNexView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val iconView: ImageView
    private val chevronView: ImageView
    private val text1View: TextView
    private val text2View: TextView

    init {
        // Replaced at the end of init by applyBackgroundResources; the padding is applied directly
        // to this layout.
        background = resources.getDrawable(R.drawable.bg_white_rounded, context.theme)
        val padding = resources.getDimension(R.dimen.padding).toInt()
        setPadding(padding, padding, padding, padding)
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.real_fresh_message_button, this, true)
        text1View = findViewById(R.id.text1)
        text2View = findViewById(R.id.text2)
        iconView = findViewById(R.id.icon)
        chevronView = findViewById(R.id.chevron)
        // Kept as resource IDs and applied only after the attribute array is recycled; if either
        // is missing, the default color resource is used.
        var bg: Int? = null
        var ripple: Int? = null
        // Styleable indices: 0 icon, 1 background, 2 ripple, 3 chevron tint, 4 icon tint,
        // 5 chevron visible, 6 text1, 7 text1 color, 8 text2, 9 text2 color
        attrs?.let {
            context.theme.obtainStyledAttributes(
                attrs,
                RealFreshMessageStyleable.attributes,
                0,
                0
            ).apply {
                if (hasValue(0)) {
                    setIcon(getDrawable(0))
                }
                // getString returns null for an unset attribute, so that line ends up hidden.
                setText1(getString(6))
                setText2(getString(8))
                if (hasValue(7)) {
                    setText1Color(getColor(7, 0))
                }
                if (hasValue(9)) {
                    setText2Color(getColor(9, 0))
                }
                // The chevron stays visible unless the attribute says otherwise.
                setChevronVisible(getBoolean(5, true))
                if (hasValue(1)) {
                    bg = getResourceId(1, 0)
                }
                if (hasValue(2)) {
                    ripple = getResourceId(2, 0)
                }
                if (hasValue(4)) {
                    setIconTint(getColor(4, 0))
                }
                if (hasValue(3)) {
                    setChevronTint(getColor(3, 0))
                }
                recycle()
            }
        }
        applyBackgroundResources(
            bg ?: R.color.blueberry_background_tertiary,
            ripple ?: R.color.blueberry_background_tertiary
        )
    }

    fun setChevronTint(@ColorInt color: Int) {
        chevronView.imageTintList = ColorStateList.valueOf(color)
    }

    fun setChevronTintResource(@ColorRes color: Int) {
        // Resolves the color resource against the current theme before tinting.
        setChevronTint(ResourceColors.getColor(resources, color, context.theme))
    }

    fun setChevronVisible(visible: Boolean) {
        chevronView.isVisible = visible
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    fun setIconResource(@DrawableRes drawable: Int) {
        iconView.setImageResource(drawable)
    }

    fun setIconTint(@ColorInt color: Int) {
        iconView.imageTintList = ColorStateList.valueOf(color)
    }

    fun setIconTintResource(@ColorRes color: Int) {
        setIconTint(ResourceColors.getColor(resources, color, context.theme))
    }

    fun setText1(text: CharSequence?) {
        text1View.text = text
        // Each text setter refreshes visibility, so clearing a text hides its view.
        updateTextVisibility()
    }

    fun setText1(@StringRes text: Int) {
        text1View.setText(text)
        updateTextVisibility()
    }

    fun setText2(text: CharSequence?) {
        text2View.text = text
        updateTextVisibility()
    }

    fun setText2(@StringRes text: Int) {
        text2View.setText(text)
        updateTextVisibility()
    }

    fun setText1Color(@ColorInt color: Int) {
        text1View.setTextColor(color)
    }

    fun setText2Color(@ColorInt color: Int) {
        text2View.setTextColor(color)
    }

    fun updateTextVisibility() {
        // isVisible = false sets the view to GONE, so an empty line takes up no layout space.
        text2View.isVisible = !TextUtils.isEmpty(text2View.text)
        text1View.isVisible = !TextUtils.isEmpty(text1View.text)
    }

    fun applyBackground(@ColorInt bg: Int, @ColorInt ripple: Int) {
        // If the drawable cannot be loaded, the method returns early and the existing background
        // stays.
        val baseDrawable = resources.getDrawable(R.drawable.bg_white_rounded, context.theme) ?: return

        // mutate keeps the tint from changing other drawables loaded from the same resource; the
        // same drawable also serves as the ripple mask, so the ripple keeps the rounded shape.
        val mask = baseDrawable.mutate() ?: return

        val base = DrawableUtils.wrap(mask)
        base.setTint(bg)

        background = RippleDrawable(ColorStateList.valueOf(ripple), base, mask)
    }

    fun applyBackgroundResources(@ColorRes bg: Int, @ColorRes ripple: Int) {
        // Converts both color resource IDs through the theme, then delegates to applyBackground.
        applyBackground(
            bg = ResourceColors.getColor(resources, bg, context.theme),
            ripple = ResourceColors.getColor(resources, ripple, context.theme)
        )
    }
}
