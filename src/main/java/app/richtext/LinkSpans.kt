package app.richtext

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import app.helpers.ContextUtils

internal fun buildLinkText(
    context: Context,
    source: CharSequence,
    partToBeColored: CharSequence,
    onClickListener: ((view: View, item: ColoredClickableSpan) -> Unit),
): SpannableStringBuilder {
    // indexOf returns -1 when the part is absent; the text is then returned without a link.
    val startIndex = source.indexOf(partToBeColored.toString())
    if (startIndex < 0) return SpannableStringBuilder(source)
    val endIndex = startIndex + partToBeColored.toString().length


    // Clamps the end to the text length.
    val safeEndIndex = when {
        endIndex in startIndex..source.length -> {
            endIndex
        }

        else -> {
            source.length
        }
    }

    val colorStateList = ContextUtils.loadColorStateList(context)
    val colorSpan = ColoredClickableSpan(
        context,
        colorStateList,
        onClickListener,
    )

    // Inclusive start means text inserted at the span's start later also becomes part of the link.
    return SpannableStringBuilder(source).apply {
        setSpan(
            colorSpan,
            startIndex,
            safeEndIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/** Link texts for dialogs whose message holds one part to tap. */
internal object LinkSpans {

    /**
     * The [message] with its [linkText] part as a coloured link: a tap hands the span to [onClick], a URL span
     * of the message itself (a link in the string) as that span.
     */
    fun build(
        context: Context,
        message: CharSequence,
        linkText: CharSequence,
        onClick: (android.text.style.ClickableSpan) -> Unit,
    ): CharSequence {
        val text = buildLinkText(context, message, linkText) { _, span -> onClick(span) }
        val spanned = message as? android.text.Spanned ?: return text
        val urls = spanned.getSpans(0, spanned.length, android.text.style.URLSpan::class.java)
        return if (urls.isEmpty()) text else SpannableStringBuilder(spanned).apply {
            urls.forEach { url ->
                setSpan(ColoredClickableSpan(context, ContextUtils.loadColorStateList(context)) { _, _ -> onClick(url) },
                    spanned.getSpanStart(url), spanned.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** The [message] with its [linkText] part as a coloured link whose taps go to [onClick]. */
    fun bindTextView(
        context: Context,
        message: CharSequence,
        linkText: CharSequence,
        onClick: (View, ColoredClickableSpan) -> Unit,
    ): CharSequence = buildLinkText(context, message, linkText, onClick)
}
