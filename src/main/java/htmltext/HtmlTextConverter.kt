package htmltext

import android.os.Build
import android.text.Html
import app.text5.HtmlImageGetter

class HtmlTextConverter : TextConverter {
    override fun toPlainText(source: String): String {
        // Below API N the deprecated flagless Html.fromHtml is used instead.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            o2.b_2.a_2.b(source, 4, null, HtmlImageGetter)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source, null, HtmlImageGetter)
        }
        // toString drops all spans, keeping only the text.
        return spanned.toString()
    }
}
