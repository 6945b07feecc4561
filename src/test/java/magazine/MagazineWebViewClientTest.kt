/*
 * Calls MagazineWebViewClient.shouldOverrideUrlLoading with requests built by hand and records the
 * listener's callbacks in order. Under the WebViewClient contract, true means the client handled
 * the link and the WebView does not load it, while false lets the WebView load the page itself.
 */
package magazine

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The magazine page (FragmentFactory.uriPage) keeps magazine pages in its web view, opens recipes in the app and other links outside. */
@RunWith(RobolectricTestRunner::class)
class MagazineWebViewClientTest {

    private val opened = mutableListOf<String>()

    /**
     * Only the two open callbacks record anything. The URL change, load and error callbacks do
     * nothing here.
     */
    private val client = MagazineWebViewClient(object : MagazineListener {
        override fun openRecipe(id: String) { opened += "recipe $id" }
        override fun openExternalLink(url: String) { opened += "external $url" }
        override fun onUrlChanged(url: String) {}
        override fun onUrlLoaded(url: String) {}
        override fun onError(errorCode: Int, url: String) {}
    })

    private val webView = WebView(ApplicationProvider.getApplicationContext())

    /**
     * Every request is a main-frame GET that has a gesture, is not a redirect and has no headers,
     * so the URL is the only thing that changes between calls.
     */
    private fun open(url: String) = client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    })

    @Test
    fun aRecipeLinkOpensTheRecipeAndAnotherSiteOpensOutside() {
        assertTrue(open("https://www.shop.example/allerhande/recept/R-R1191563/stamppot-boerenkool"))
        assertTrue(open("https://www.shop.example/bonus"))

        // The recipe id is the numeric part of the path segment, so "R-R1191563" becomes
        // "1191563". The other link is passed on unchanged.
        assertEquals(listOf("recipe 1191563", "external https://www.shop.example/bonus"), opened)
    }

    @Test
    fun aMagazinePageStaysInTheWebView() {
        // A page that stays in the WebView returns false and calls no listener method.
        assertFalse(open("https://content.yudu.com/web/magazine/2026-12/page/4"))
        assertEquals(emptyList<String>(), opened)
    }
}
