/*
 * Puts a style block after the first opening head tag, or otherwise after the html tag, or
 * otherwise at the start.
 */
package app.webview.html

object HtmlStyleInjector {
    @JvmStatic
    fun injectStyle(html: String, css: String): String {
        val styleBlock = "<style>$css</style>"
        var result = html.replaceFirst(Regex("(?i)<head>"), Regex.escapeReplacement("<head>$styleBlock"))
        // An unchanged string means there was no head tag.
        if (result == html) result = html.replaceFirst(Regex("(?i)<html>"), Regex.escapeReplacement("<html>$styleBlock"))
        if (result == html) result = styleBlock + html
        return result
    }
}
