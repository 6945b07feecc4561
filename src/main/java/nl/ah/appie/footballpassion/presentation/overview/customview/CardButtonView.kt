/*
 * Card-shaped button that inflates the entry-point layout into itself, reads its text and its left
 * and right drawables from XML styled attributes, and shows all three on one text view, with the
 * drawables at its start and end. All setup runs once in init, and the private setters are called
 * from nowhere else.
 */
package nl.ah.appie.footballpassion.presentation.overview.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.eldevex.albertheijn.R
import g1.CardButtonViewStyleable
import n40.EntryPointViewBinding

internal class CardButtonView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    private val binding: EntryPointViewBinding

    private lateinit var text: String
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null

    init {
        // Passing this as the root attaches the layout's views to the card, so bind(this) on the
        // next line can find them.
        LayoutInflater.from(context).inflate(R.layout.entry_point_view, this)
        binding = EntryPointViewBinding.bind(this)
        val typedArray = this.context.obtainStyledAttributes(
            attrs,
            CardButtonViewStyleable.ATTRS,
            0,
            0
        )
        // Attribute indices: 0 = right drawable, 1 = left drawable, 2 = text
        text = typedArray.getString(2) ?: ""
        // A missing drawable attribute yields null, which leaves that side of the text empty.
        leftDrawable = typedArray.getDrawable(
            1
        )
        rightDrawable = typedArray.getDrawable(
            0
        )
        // All values are read before recycling, because the typed array must not be used
        // afterwards.
        typedArray.recycle()

        // Makes the whole card take taps and focus.
        isClickable = true
        isFocusable = true

        setText(text)
        setDrawables(leftDrawable, null, rightDrawable)
    }

    private fun setText(text: String) {
        binding.textTv.text = text
    }

    private fun setDrawables(
        startDrawable: Drawable?,
        topDrawable: Drawable?,
        endDrawable: Drawable?
    ) {
        // With intrinsic bounds, each drawable keeps its own size. A null slot shows nothing, so
        // the top and bottom stay empty.
        binding.textTv.setCompoundDrawablesWithIntrinsicBounds(
            startDrawable,
            topDrawable,
            endDrawable,
            null
        )
    }
}
