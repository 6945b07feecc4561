/*
 * An image view that tints its drawable with a multiplying color filter chosen from its drawable
 * state, which it mirrors from its parent. Tint colors come from the TintableImageView attribute,
 * with a color resource as fallback. updateTint runs after construction, on each drawable state
 * change while enabled, and after a bitmap is set. appliedColor records the color last applied, so
 * an unchanged stateful color is not set again.
 */
package nl.ah.appie.util.view

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

open class TouchableImageView : AppCompatImageView {

    /**
     * Color currently applied as a filter, or 0 when the filter is cleared.
     */
    protected var appliedColor = 0
        @ColorInt set

    private var tintColors: ColorStateList? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Mirroring the parent's state lets a press on the parent drive this view's tint.
        this.isDuplicateParentStateEnabled = true
        if (!this.isInEditMode) {
            attrs?.let {
                val a = context.theme.obtainStyledAttributes(it, R.styleable.TintableImageView, 0, 0)
                try {
                    // Index 0 reads the first attribute of the TintableImageView styleable.
                    this.tintColors = a.getColorStateList(0)
                    if (this.tintColors == null) {
                        // default tint colour when none is set in the layout
                        val color = ContextCompat.getColor(context, 2131099694)
                        this.tintColors = ColorStateList.valueOf(color)
                    }
                } finally {
                    a.recycle()
                }
            }
            this.updateTint()
        }
    }

    protected fun updateTint() {
        if (this.isInEditMode) return
        // Without attrs, tintColors stays null and no tint is applied.
        val states = this.tintColors ?: return
        // 0 is returned when no state in the list matches.
        val color = states.getColorForState(this.drawableState, 0)
        // A single-color list tints only while pressed and clears the filter otherwise, whereas a
        // stateful list applies whatever color matches the current state.
        if (!states.isStateful) {
            if (this.drawableState.contains(android.R.attr.state_pressed)) {
                this.appliedColor = color
                this.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            } else {
                this.appliedColor = 0
                this.clearColorFilter()
            }
        } else if (color != this.appliedColor) {
            this.appliedColor = color
            this.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }

    }

    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        // While disabled, the tint stays as it was last applied.
        if (!this.isEnabled) return
        this.updateTint()
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        // Reapplies the tint after the image changes.
        this.updateTint()
    }

}
