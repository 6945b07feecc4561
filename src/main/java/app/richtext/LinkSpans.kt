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
    // indexOf returns -1 when the part is absent, which would give a negative start for setSpan.
    val startIndex = source.indexOf(partToBeColored.toString())
    val endIndex = startIndex + partToBeColored.toString().length


    // Clamps the end to the text length; when startIndex is -1 the range check still passes, so
    // clamping does not cover a missing part.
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
