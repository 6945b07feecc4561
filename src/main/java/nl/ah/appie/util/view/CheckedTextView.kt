/*
 * Applies the bold font weight and the interactable letter spacing to a checked text view, and
 * skips both in layout previews; the spacing is read as a raw float through TypedValue and is not
 * converted to pixels.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.eldevex.albertheijn.R
import font.FontWeight

class CheckedTextView(context: Context, attrs: AttributeSet?) : AppCompatCheckedTextView(context, attrs, 0) {

    init {
        if (!this.isInEditMode) {
            typeface = FontWeight.resolveTypeface(FontWeight.BOLD, context)
            val letterSpacingValue = TypedValue()
            context.resources.getValue(R.dimen.interactable_letter_spacing, letterSpacingValue, true)
            letterSpacing = letterSpacingValue.float
        }
    }
}
