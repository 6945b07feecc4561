/*
 * Shows a text view with an optional left-side icon inside a frame, inflated from
 * SimpleTextBinding into this layout. XML attributes set the text, icon and color once in init,
 * and the public setters later change the same text view. setTextColor colors only the text
 * present when it is called.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.SimpleTextBinding
import app.helpers.StyleableAttributes

/**
 * A custom FrameLayout that shows a text with an icon at its start.
 * Text, icon and text color can be configured through XML attributes.
 */
class CenteredIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SimpleTextBinding = SimpleTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        minimumHeight = context.resources.getDimensionPixelSize(2131165385)
        val styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.centeredIconButtonAttrs)
        // Attribute index 2 supplies the text, index 1 the left icon and index 0 the color; absent
        // entries leave the layout defaults.
        styledAttributes.getString(2)?.let { binding.text.text = it }
        styledAttributes.getDrawable(1)?.let { setDrawable(it) }
        // With a default of 0, a color value of 0 is treated as unset and skipped.
        val color = styledAttributes.getColor(0, 0)
        if (color != 0) {
            binding.text.setTextColor(color)
        }
        // Index 0 is read again as a state list; when present, it replaces the plain color set
        // above.
        styledAttributes.getColorStateList(0)?.let { binding.text.setTextColor(it) }
        // Recycling releases the typed array, so it must come after the last read.
        styledAttributes.recycle()
    }

    private fun setDrawable(drawable: Drawable) {
        binding.text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setBackground(drawable: Int) {
        binding.root.background = ContextCompat.getDrawable(context, drawable)
    }

    fun setIcon(resourceId: Int?) {
        // A null id maps to 0, which clears the icon.
        binding.text.setCompoundDrawablesWithIntrinsicBounds(resourceId ?: 0, 0, 0, 0)
    }

    fun setText(resourceId: Int) {
        binding.text.setText(resourceId)
    }

    /**
     * Colors the current text with the given color resource.
     */
    fun setTextColor(color: Int) {
        val span = ForegroundColorSpan(ContextCompat.getColor(context, color))
        val string = SpannableString(binding.text.text)
        string.setSpan(span, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.text.text = string
    }

    fun setText(newText: CharSequence) {
        val textView = binding.text
        if (newText != textView.text) {
            textView.text = newText
        }
    }
}
