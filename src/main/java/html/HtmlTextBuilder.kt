/*
 * Parses HTML into spanned text. Then it replaces each URL link span with a clickable span over
 * the same range, which passes the link's url and the given context to the opener's
 * openInCustomTab.
 */
package html

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import login.CustomTabsConfig as UrlOpener

/** Builds the text of simple HTML (paragraphs, lists, links) whose links open through the screen's url opener. */
object HtmlTextBuilder {

    fun build(html: String, urlOpener: UrlOpener, context: Context): CharSequence {
        // Compact mode separates blocks with single line breaks. Copying into a
        // SpannableStringBuilder lets spans be removed and added.
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // getSpans returns an array snapshot, so changing spans inside the loop does not disturb
        // the iteration.
        text.getSpans(0, text.length, URLSpan::class.java).forEach { link ->
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            // The URLSpan is removed so that only the new span handles a tap on this range.
            text.removeSpan(link)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = urlOpener.openInCustomTab(link.url, context)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
