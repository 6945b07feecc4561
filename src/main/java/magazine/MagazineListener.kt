/*
 * Adds recipe and external-link hooks to the web view callbacks.
 */
package magazine

import web.WebViewCallback

interface MagazineListener : WebViewCallback {
    fun openRecipe(id: String)
    fun openExternalLink(url: String)
}
