package spans

import android.text.SpannableStringBuilder

/** Appends [part] as the next part of a list: after a comma when something stands before it. */
fun SpannableStringBuilder.appendPart(part: CharSequence): SpannableStringBuilder {
    if (part.isBlank()) return this
    if (isNotEmpty()) append(", ")
    return append(part)
}
