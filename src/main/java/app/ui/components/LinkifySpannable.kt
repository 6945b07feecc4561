package app.ui.components

import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import java.util.regex.Pattern

/**
 *  A [SpannableString] that records every span set on it, so the spans added while linkifying can be read back.
 */
internal class LinkifySpannable(source: CharSequence) : SpannableString(source) {

    /**
     * Records are appended in call order and never sorted, so link order follows the order spans
     * were set, not text position.
     */
    private val spans = ArrayList<SpanRange>()

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        // Super runs first, so a span the base class rejects with an exception is never recorded.
        spans += SpanRange(what, start, end)
    }

    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        // Matches by equality on the span object, dropping every record of it at once.
        spans.removeAll { what == it.span }
    }

    internal class SpanRange(val span: Any?, val start: Int, val end: Int)

    object LinkExtractor {

        /**
         * Linkifies the [text], using the optional regex when given, and collects every [URLSpan] that was added
         *
         * @param text The text with links
         * @param regex The optional regex to linkify
         * @return A list of all extracted links with their positions
         */
        @JvmStatic
        fun extractLinks(text: String, regex: String?): ArrayList<LinkInfo> {
            // Our LinkifySpannable holds on to all the spans that were added
            val spannable = LinkifySpannable(text)
            if (regex != null) {
                // Empty scheme prefix keeps each match's text as the URL unchanged.
                Linkify.addLinks(spannable, Pattern.compile(regex), "")
            } else {
                // From Android Q the helper with a URLSpan mapper is used instead of Linkify.ALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    LinkifyHelper.linkify(spannable, UrlSpanMapper())
                } else {
                    Linkify.addLinks(spannable, Linkify.ALL)
                }
            }

            // Now we filter out all the URLSpans
            return spannable.spans.filter { it.span is URLSpan }.map { LinkInfo((it.span as URLSpan).url, it.start, it.end) } as ArrayList<LinkInfo>
        }
    }
}
