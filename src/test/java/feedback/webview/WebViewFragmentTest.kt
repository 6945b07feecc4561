/*
 * Hands WebViewFragment its address through the ARG_URL argument and adds it to a FlowScreenHost
 * activity. It then reads the loaded address and the JavaScript setting from the fragment's web
 * view, using Robolectric's shadow.
 */
package feedback.webview

import androidx.core.os.bundleOf
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The web page route (tabs.FragmentFactory.webView(url)) loads its address in the sheet's web view. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @Test
    fun loadsTheAddressItIsCreatedWith() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = WebViewFragment()
        fragment.arguments = bundleOf("ARG_URL" to "https://www.example/magazine/week-12")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "webView").commitNow()
        // Runs posted main-thread work so any deferred page load has happened before the check.
        ShadowLooper.idleMainLooper()

        // The binding is read while the fragment is still added, so its view exists.
        val webView = fragment.binding!!.webView
        assertEquals("https://www.example/magazine/week-12", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
    }
}
