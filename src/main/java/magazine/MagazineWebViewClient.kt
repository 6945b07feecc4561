/*
 * Routes each navigation in the magazine web view. Recipe links go to the listener as an id,
 * magazine-host links load in place, and all others open externally.
 */
package magazine

import android.webkit.WebResourceRequest
import android.webkit.WebView
import web.AbstractWebViewClient

internal class MagazineWebViewClient(
    private val listener: MagazineListener

) : AbstractWebViewClient(listener, false) {
    /**
     * For .../recept/R-R4521/, group 1 is 4521. This check runs first, so recipe links on the
     * magazine host are still intercepted.
     */
    private val recipeUrlRegex = ".*/recept/R-R(\\d+)/*".toRegex()
    private val magazineHostRegex = ".*/content.yudu.com/*".toRegex()

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        if (recipeUrlRegex.containsMatchIn(url)) {
            val recipeId = requireNotNull(recipeUrlRegex.find(url)) {
                "No id to extract from url: $url"
            }.groupValues[1]
            listener.openRecipe(id = recipeId)
            // Returning true cancels the web view's own load.
            return true
        }

        // Magazine pages stay inside the web view, other links open externally
        if (magazineHostRegex.containsMatchIn(url)) {
            return false
        }
        listener.openExternalLink(url)
        return true
    }
}
