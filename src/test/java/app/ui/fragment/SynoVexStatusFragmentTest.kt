package app.ui.fragment

import app.flow2.Route
import app.selnonia.FlowScreenHost
import app.norvotra.AppEvent
import app.web.WebPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The delivery-bundle status screen shows its flow on the app's flow router and opens the bundle's web pages for its routes. */
@RunWith(RobolectricTestRunner::class)
class SynoVexStatusFragmentTest {

    @Test
    fun faqRouteOpensTheFaqPage() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SynoVexStatusFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "status").commitNow()

        assertEquals(Route.DELIVERY_BUNDLE_STATUS, fragment.engineController.activeFlow?.flow)
        fragment.onRouteSelected(AppEvent.SynoVexFaq)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPage.DELIVERY_BUNDLE_FAQ.id, intent.getStringExtra("webFlowType"))
    }
}
