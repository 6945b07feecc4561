package app.richtext

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Appends the text to the [SpannableStringBuilder] a
 * receiver and uses the [text]'s color resource if defined
 * to apply a [ForegroundColorSpan] to the text
 */
class ColoredTextAppender(
    private val text: UiTextLabel,
    private val context: Context,
    private val string: String
) : (SpannableStringBuilder) -> Unit {

    override fun invoke(builder: SpannableStringBuilder) {
        builder.apply {
            // Without a color resource the text is appended plain; with one, the span covers
            // exactly the appended characters.
            text.colorResId?.let { resId ->

                val span = ForegroundColorSpan(ContextCompat.getColor(context, resId))
                val begin = this.length
                append(string)
                // Begin is taken before append, so the span starts at the first new character even
                // when the builder is not empty.
                setSpan(span, begin, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } ?: append(string)
        }
    }

}
