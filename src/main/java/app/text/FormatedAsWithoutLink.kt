package app.text

import androidx.core.text.HtmlCompat

/** The text of an HTML string, its markup and links dropped. */
fun String.formatedAsWithoutLink(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
