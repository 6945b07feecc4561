/*
 * Describes a label as either a literal string or a string resource with arguments, plus optional
 * weight, color and nested prefix and postfix labels. toSpannable builds it recursively: the
 * prefix and separator come first, then the label's own text, colored and covered by a FontSpan,
 * then the separator and postfix.
 */
package app.richtext

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import font.FontWeight
import java.io.Serializable

data class UiTextLabel(
    val resourceId: Int? = null,
    val stringValue: String? = null,
    val stringArgs: List<Any>? = emptyList(),
    val fontWeight: FontWeight? = null,
    @ColorRes val colorResId: Int? = null,
    val prefix: UiTextLabel? = null,
    val postfix: UiTextLabel? = null,
    val separator: String = ""

) : Serializable {

    fun toSpannable(context: Context): SpannableStringBuilder {
        // stringValue takes precedence over resourceId, and null args count as no arguments.
        val message = stringValue ?: resourceId?.let {
            context.getString(it, *(stringArgs ?: emptyList()).toTypedArray())
        } ?: throw IllegalArgumentException("Either stringValue or resourceId has to be passed")

        return SpannableStringBuilder()
            .apply {
                // The separator is added only when a prefix exists, e.g. prefix "A", text "B",
                // separator " " gives "A B".
                prefix?.let { uiText -> append(uiText.toSpannable(context)).append(separator) }
            }.apply {
                val coloredTextAppender = ColoredTextAppender(this@UiTextLabel, context, message)
                fontWeight?.toTypeface(context)?.let { typeface ->
                    val span = FontSpan(typeface, letterSpacing = 0f)
                    // The start is recorded before appending, so the span covers exactly the new
                    // text; prefix "A " then "Bold" gives 2 to 6.
                    val begin = length
                    coloredTextAppender(this)
                    setSpan(span, begin, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } ?: coloredTextAppender(this)
            }.apply {
                postfix?.let { uiText -> append(separator).append(uiText.toSpannable(context)) }
            }
    }
}
