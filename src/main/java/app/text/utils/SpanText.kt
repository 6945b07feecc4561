package app.text.utils

import android.text.SpannableString
import android.text.Spanned

/**
 * This text with [spans] set over the first occurrence of [part]; the text unchanged when [part]
 * does not occur.
 */
fun String.withSpans(part: String, vararg spans: Any): CharSequence {
    val start = indexOf(part)
    if (start < 0) return this
    return SpannableString(this).apply {
        spans.forEach { setSpan(it, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
