package text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan

object TextFormatUtils {

    /** [text] with its first occurrence of [part] set in [typeface]; unchanged where either is missing. */
    fun withTypeface(text: String, part: String, typeface: Typeface?): CharSequence {
        val start = text.indexOf(part)
        if (typeface == null || start < 0) return text
        return SpannableString(text).apply {
            setSpan(TypefaceSpan(typeface), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
