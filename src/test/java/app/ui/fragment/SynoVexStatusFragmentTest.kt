package app.ui.fragment

import androidx.fragment.app.FragmentActivity
import app.norvotra.AppEvent
import app.web.WebPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The delivery-bundle status screen opens the bundle's web pages for its routes. */
@RunWith(RobolectricTestRunner::class)
class SynoVexStatusFragmentTest {

    @Test
    fun faqRouteOpensTheFaqPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SynoVexStatusFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "status").commitNow()

        fragment.onRouteSelected(AppEvent.SynoVexFaq)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPage.DELIVERY_BUNDLE_FAQ.id, intent.getStringExtra("webFlowType"))
    }
}
