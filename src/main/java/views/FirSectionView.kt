package views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import login.CustomTabsConfig as UrlOpener

/**
 * A section of the product page's product information: a bold header and the section's texts, one paragraph each
 * (the texts come as simple HTML; their links open in the app's custom tab through the page's url opener).
 */
abstract class FirSectionView(context: Context, @StringRes header: Int) : LinearLayout(context) {

    private val body = TextView(context).apply {
        movementMethod = LinkMovementMethod.getInstance()
    }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply {
            setTypeface(typeface, Typeface.BOLD)
            setText(header)
        })
        addView(body)
    }

    /** Shows [paragraphs] (blank ones left out). */
    protected fun showParagraphs(paragraphs: List<String>, urlOpener: UrlOpener) {
        val html = paragraphs.filter { it.isNotBlank() }.joinToString("<br/><br/>")
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
        text.getSpans(0, text.length, URLSpan::class.java).forEach { link ->
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            text.removeSpan(link)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = urlOpener.openInCustomTab(link.url, widget.context)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        body.text = text
    }
}
