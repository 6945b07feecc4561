package views

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import html.HtmlTextBuilder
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
        body.text = HtmlTextBuilder.build(paragraphs.filter { it.isNotBlank() }.joinToString("<br/><br/>"), urlOpener, context)
    }
}
