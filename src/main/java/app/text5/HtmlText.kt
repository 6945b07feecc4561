package app.text5

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The styled text of an HTML string (a string resource with markup), its lists through [HtmlTagHandler].
 */
fun fromHtml(source: String): Spanned =
    HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, null, HtmlTagHandler)
