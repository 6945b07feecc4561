package nl.ah.appie.component.web.presentation.legacy

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import web.WebActivityLauncher

/** The legacy web screen, opened through the launcher as the app opens it: the page loads in its fragment's web view. */
@RunWith(RobolectricTestRunner::class)
class LegacyWebActivityTest {
    @Test
    fun theLaunchersUrlLoadsInTheFragmentsWebViewWithTheAppsUserAgent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = WebActivityLauncher.Factory.forUrl(app, "https://www.example/page").createIntent()
        val activity = Robolectric.buildActivity(LegacyWebActivity::class.java, intent).setup().get()
        // The screen slides in first; the fragment is attached and loads when the animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LegacyWebFragment>().single()
        val webView = fragment.webView!!
        assertEquals("https://www.example/page", shadowOf(webView).lastLoadedUrl)
        assertEquals(fragment.userAgent.toString(), webView.settings.userAgentString)
    }
}
