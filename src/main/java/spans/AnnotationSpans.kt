package spans

import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

/** Replaces the annotations of a string resource's text with spans. */
object AnnotationSpans {
    /**
     * Each annotation of [text] (with the key [key], or any when null) that [filter] accepts is replaced by the
     * span [spanFor] makes for it, over the same characters.
     */
    fun replace(
        text: SpannedString,
        key: String?,
        spanFor: (Annotation) -> Any,
        filter: (Annotation) -> Boolean,
    ): CharSequence {
        val result = SpannableStringBuilder(text)
        for (annotation in text.getSpans(0, text.length, Annotation::class.java)) {
            if (key != null && annotation.key != key) continue
            if (!filter(annotation)) continue
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)
            result.removeSpan(annotation)
            result.setSpan(spanFor(annotation), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
