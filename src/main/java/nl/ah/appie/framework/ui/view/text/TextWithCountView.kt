/*
 * Shows a label and a count side by side in a horizontal row, hiding the count while it is zero
 * and exposing checked and selected drawable states. Construction inflates the child layout. When
 * XML attributes are given, it applies text, count, font, colors, size, a start drawable and the
 * enabled state to the two child TextViews. onMeasure caps the label's width so the count keeps
 * its natural width. Instance state is saved as a Bundle holding the checked flag, the count, the
 * child states and the parent state.
 */
package nl.ah.appie.framework.ui.view.text

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.compose.ui.text.font.FontWeight
import app.helpers.ChildStateHelper
import app.ui.style.TextWithCountStyleable

/**
 * Text with a count label beside it; the count label is hidden while the count is 0.
 */
class TextWithCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), Checkable {

    val textView: TextView
    val countView: TextView

    /**
     * Setting 0 hides the count view with GONE, so it takes no space; any other value, negatives
     * included, is written as text and shown, e.g. 12 shows "12".
     */
    var count: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                countView.visibility = View.GONE
            } else {
                countView.text = count.toString()
                countView.visibility = View.VISIBLE
            }
        }

    val text: CharSequence
        get() = textView.text

    /**
     * The child lookups must follow inflate, since both TextViews come from the inflated layout;
     * attribute handling runs only when attrs is non-null, so views built in code keep the layout
     * defaults.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        inflate(context, R.layout.text_with_count_view, this)
        textView = findViewById(R.id.email_text_view)
        countView = findViewById(R.id.email_count_text_view)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, TextWithCountStyleable.attributes, 0, 0)
            val text = typedArray.getString(3)
            // The count arrives as a string and is parsed with toInt below, so a non-numeric value
            // throws during inflation.
            val count = typedArray.getString(7)
            if (typedArray.hasValue(6)) {
                val fontWeight = FontWeight.values()[typedArray.getInt(6, 2)]
                val font = FontWeight.load(fontWeight, context)
                textView.typeface = font
            }
            val textColor = typedArray.getColor(2, -1)
            val textColorStateList = typedArray.getColorStateList(2)
            val textSize = typedArray.getDimension(1, 0.0f)
            val countColor = typedArray.getColor(8, -1)
            val countColorStateList = typedArray.getColorStateList(8)
            val countTypefaceStyle = typedArray.getColor(9, -1)
            isSelected = typedArray.getBoolean(10, false)
            val enabled = typedArray.getBoolean(0, true)
            val textDrawableStart = typedArray.getDrawable(4)
            val textDrawablePadding = typedArray.getDimensionPixelSize(5, 0)
            // Every value is read into a local before recycle, because the TypedArray must not be
            // used after it is recycled.
            typedArray.recycle()
            textView.setCompoundDrawablesWithIntrinsicBounds(textDrawableStart, null, null, null)
            textView.compoundDrawablePadding = textDrawablePadding
            if (text != null) {
                setText(text)
            }
            if (count != null) {
                this.count = count.toInt()
            }
            // Colors read with a default of -1 are applied only when they differ from it; a color
            // state list, when present, is set after the single color and replaces it.
            if (textColor != -1) {
                textView.setTextColor(textColor)
            }
            if (textColorStateList != null) {
                textView.setTextColor(textColorStateList)
            }
            // One pixel size is given to both the label and the count so they match; 0 or less
            // keeps the sizes from the inflated layout.
            if (textSize > 0.0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            if (countColor != -1) {
                countView.setTextColor(countColor)
            }
            if (countTypefaceStyle != -1) {
                countView.setTypeface(countView.typeface, countTypefaceStyle)
            }
            if (countColorStateList != null) {
                countView.setTextColor(countColorStateList)
            }
            setEnabled(enabled)
        }
    }

    private var checked = false

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTextColor(color: ColorStateList?) {
        textView.setTextColor(color)
    }

    /**
     * The argument is a color resource id, resolved against the view's context before it is set.
     */
    fun setCountColor(color: Int) {
        val resolvedColor = ContextCompat.getColor(context, color)
        countView.setTextColor(resolvedColor)
    }

    fun setCountColor(color: ColorStateList?) {
        countView.setTextColor(color)
    }

    /**
     * Selection feeds onCreateDrawableState, so the drawable state is rebuilt to redraw the new
     * look.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshDrawableState()
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Changing checked here refreshes the drawable state.
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked())
        refreshDrawableState()
    }

    /**
     * Super is asked for two extra slots because up to two states are merged in, and
     * mergeDrawableStates writes into the spare room at the end of the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Room for both the selected and the checked state
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isSelected) {
            View.mergeDrawableStates(drawableState, SELECTED_STATE_SET)
        }
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When wrapping its content, the view is measured with the given MeasureSpecs as is
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measure the countView to figure out size of textView
        val countViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        countView.measure(countViewWidthMeasureSpec, heightMeasureSpec)
        val countViewLayoutParams = countView.layoutParams as LayoutParams
        // Fixing the count's layout width to its measured width makes the parent pass measure it
        // at that exact size.
        countViewLayoutParams.width = countView.measuredWidth

        // Now we know countView width. Calculate width of textView before measuring it.
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = paddingLeft + paddingRight
        val countViewHorizontalMargin = countViewLayoutParams.leftMargin + countViewLayoutParams.rightMargin
        // Worked example: a total of 300 px, paddings of 16 and 16, and a count 40 px wide with
        // margins of 4 and 4 give a maxWidth of 300 − 32 − 40 − 8 = 220, and super then measures
        // the row with that cap.
        textView.maxWidth = totalWidth - horizontalPadding - countView.measuredWidth - countViewHorizontalMargin
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * State goes into a Bundle under the companion keys, and onRestoreInstanceState must read the
     * same keys; the parent state is carried under SUPER_STATE.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SUPER_STATE, super.onSaveInstanceState())
            putBoolean(IS_CHECKED, isChecked)
            putInt(COUNT, count)
            putSparseParcelableArray(CHILD_STATE, ChildStateHelper.saveChildHierarchyState(this@TextWithCountView))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable = state
        if (parcelable is Bundle) {
            val isChecked = parcelable.getBoolean(IS_CHECKED)
            // setChecked refreshes the drawable state, so the checked look is redrawn by this step.
            setChecked(isChecked)

            val count = parcelable.getInt(COUNT)
            // Going through the setter restores the count view's visibility as well as its text.
            this.count = count

            val childState = parcelable.getSparseParcelableArray<Parcelable>(CHILD_STATE)
            if (childState != null) {
                ChildStateHelper.restoreChildHierarchyState(this, childState)
            }
            // Unwraps the parent state for super; a state that is not a Bundle is passed to super
            // unchanged.
            parcelable = parcelable.getParcelable(SUPER_STATE)
        }
        super.onRestoreInstanceState(parcelable)
    }

    fun setCompoundDrawablesWithIntrinsicBounds(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * The Int variant takes drawable resource ids, as TextView does, with 0 meaning no drawable on
     * that side.
     */
    fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * Keys for the saved-state Bundle, plus the one-entry state arrays merged in
     * onCreateDrawableState.
     */
    companion object {
        private val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private const val SUPER_STATE = "SUPER_STATE"
        private const val IS_CHECKED = "IS_CHECKED"
        private const val COUNT = "COUNT"
        private const val CHILD_STATE = "CHILD_STATE"
    }
}
