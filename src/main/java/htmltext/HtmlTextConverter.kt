/*
 * Parses HTML with a custom tag handler and returns only the text, dropping all styling spans.
 */
package htmltext

import android.os.Build
import android.text.Html
import app.text5.HtmlTagHandler

class HtmlTextConverter : TextConverter {
    override fun toPlainText(source: String): String {
        // From API 24, list items are separated by line breaks; earlier releases use the
        // deprecated overload.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, null, HtmlTagHandler)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source, null, HtmlTagHandler)
        }
        return spanned.toString()
    }
}
