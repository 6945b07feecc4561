/*
 * Shows a label beside a count in a horizontal row, and hides the count while it is zero. Text,
 * font, colours, size, drawable, and enabled and selected state can come from XML attributes, and
 * the row also acts as a Checkable. Checked and selected are merged into the drawable state, so
 * state-list backgrounds and colours follow them. The checked flag and the count are saved and
 * restored through StateSaver. When the width is not WRAP_CONTENT, measuring sizes the count first
 * and then caps the text's width so that both fit.
 */
package nl.ah.appie.util.views.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.eldevex.albertheijn.R
import androidx.core.content.ContextCompat
import app.ui.style.TextWithCountStyleable
import font.FontWeight as FontStyle

class TextWithCountView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), Checkable {

    companion object {
        /**
         * Single-entry state sets that onCreateDrawableState merges into the drawable state.
         */
        private val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * Both are assigned in init from the inflated layout. Reading either one before that throws
     * for an uninitialised lateinit.
     */
    lateinit var textView: TextView
    lateinit var countView: TextView

    /**
     * Kept only for the Checkable contract and saved with the view state.
     */
    @State
    var _isChecked = false

    /**
     * The initializer writes the backing field without running the setter, so countView need not
     * exist yet. Every later assignment, including those from XML and from state restore, runs the
     * setter. Zero makes the count GONE, so it takes no space. Any other value, negative ones
     * included, is shown as decimal text; for example, 12 shows "12".
     */
    @State
    var count: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                countView.visibility = View.GONE
            } else {
                countView.text = value.toString()
                countView.visibility = View.VISIBLE
            }
        }

    /**
     * Passes straight through to textView; this view stores no copy of the text.
     */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        // Inflating with this view as root adds the layout's children directly into the row, which
        // is why the two findViewById calls below find them.
        inflate(context, R.layout.text_with_count_view, this)
        textView = findViewById(R.id.text_with_count_text)
        countView = findViewById(R.id.text_with_count_count)

        // With null attrs, only gravity, orientation and the inflated children are set up.
        if (attrs != null) {
            // The indices are positions in TextWithCountStyleable.ATTRIBUTES. Every value is read
            // into a local first because typedArray is recycled once, after the last read.
            val typedArray = context.obtainStyledAttributes(attrs, TextWithCountStyleable.ATTRIBUTES, 0, 0)

            val text: String? = typedArray.getString(3)
            val count: String? = typedArray.getString(7)
            if (typedArray.hasValue(6)) {
                // The integer at index 6 is used as an ordinal into FontStyle.values(), so a value
                // outside that range throws ArrayIndexOutOfBoundsException. The default of 2 never
                // takes effect, because hasValue guards the read.
                val fontEnum = FontStyle.values()[typedArray.getInt(6, 2)]
                textView.typeface = FontStyle.resolveTypeface(fontEnum, context)
            }
            // Get the int value here to verify if we need to set a color or not
            val textColorInt = typedArray.getColor(2, Color.WHITE)
            // Separately get the state list in case it did not specify a single int color
            val textColor = typedArray.getColorStateList(2)
            // getDimension returns pixels, and 0 means unset. This is why the size is applied
            // below with COMPLEX_UNIT_PX only when it is positive.
            val textSize = typedArray.getDimension(1, 0f)
            val countColorInt = typedArray.getColor(8, Color.WHITE)
            val countColor = typedArray.getColorStateList(8)
            val countWeight = typedArray.getColor(9, Color.WHITE)
            // Assigning isSelected runs the overridden setSelected, which refreshes the drawable
            // state.
            isSelected = typedArray.getBoolean(10, false)
            val enabled = typedArray.getBoolean(0, true)
            val compoundDrawable = typedArray.getDrawable(4)
            val compoundDrawablePadding: Int = typedArray.getDimensionPixelSize(5, 0)
            typedArray.recycle()

            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null)
            textView.compoundDrawablePadding = compoundDrawablePadding

            if (text != null) {
                this.text = text
            }

            if (count != null) {
                // toInt throws NumberFormatException for non-numeric text. The assignment goes
                // through the count setter, so "0" hides the count.
                this.count = count.toInt()
            }

            // Color.WHITE serves as the not-set marker, so this check skips an explicit white.
            if (textColorInt != Color.WHITE) {
                textView.setTextColor(textColorInt)
            }

            // This runs after the int colour, so when the attribute yields a colour state list, it
            // replaces the colour set above.
            textColor?.let { textView.setTextColor(it) }

            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            if (countColorInt != Color.WHITE) {
                countView.setTextColor(countColorInt)
            }

            if (countWeight != Color.WHITE) {
                countView.setTypeface(countView.typeface, countWeight)
            }

            countColor?.let { countView.setTextColor(it) }

            isEnabled = enabled
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved, as both selected and checked may be merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isSelected) {
            View.mergeDrawableStates(drawableState, SELECTED_STATE_SET)
        }
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only a width that is not WRAP_CONTENT triggers the cap. With WRAP_CONTENT, the row is
        // measured by the superclass alone.
        if (layoutParams.width != LayoutParams.WRAP_CONTENT) {
            val uncappedMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // The count is measured with an unbounded width so that it gets its full text width.
            // That width is then pinned in its layout params for the super pass.
            countView.measure(uncappedMeasureSpec, heightMeasureSpec)

            val countLP = countView.layoutParams as LayoutParams
            countLP.width = countView.measuredWidth

            val desiredTextWidth = (MeasureSpec.getSize(widthMeasureSpec) - (paddingLeft + paddingRight))
            val desiredCountWidth = (countLP.leftMargin + countView.measuredWidth + countLP.rightMargin)

            // Example: with a spec width of 300, padding of 16 + 16, and a count 40 wide with
            // margins of 8 + 0, maxWidth = 268 - 48 = 220.
            textView.maxWidth = desiredTextWidth - desiredCountWidth

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // StateSaver restores _isChecked and count, then returns the parent state for super. The
        // refresh is needed because the restored checked flag is written without going through
        // setChecked.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        refreshDrawableState()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state in a bundle that also carries _isChecked and count.
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun isChecked(): Boolean {
        return _isChecked
    }

    override fun setChecked(checked: Boolean) {
        // Setting the flag alone would not redraw anything. refreshDrawableState makes
        // onCreateDrawableState run again with the new value.
        _isChecked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        // Assigning isChecked already goes through setChecked, which refreshes, so the drawable
        // state is refreshed twice.
        isChecked = !_isChecked
        refreshDrawableState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshDrawableState()
    }

    fun setTextColor(colors: ColorStateList?) {
        textView.setTextColor(colors)
    }

    fun setCountColor(colors: ColorStateList?) {
        countView.setTextColor(colors)
    }

    fun setCountColor(@ColorRes colorRes: Int) {
        // Resolves the colour resource to a single int through ContextCompat, so this replaces any
        // colour state list set on the count earlier.
        countView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
