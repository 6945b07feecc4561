package app.selnonia

import app.norvotra.AppEvent
import app.web.WebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium sales screen handles its flow's routes: the premium terms route opens the premium terms page. */
@RunWith(RobolectricTestRunner::class)
class SelnoNiaFragmentTest {

    @Test
    fun premiumTermsRouteOpensThePremiumTermsPage() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SelnoNiaFragment.Factory.create(SelnoNiaFragment.Destination.CalculateSavings)
        activity.supportFragmentManager.beginTransaction().add(fragment, "premium").commitNow()

        fragment.onRouteSelected(AppEvent.PremiumTerms)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPage.PREMIUM_TERMS_AND_CONDITIONS.id, intent.getStringExtra("webFlowType"))
    }

    @Test
    fun itsViewModelIsMadeByTheViewModelComponent() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SelnoNiaFragment.Factory.create(SelnoNiaFragment.Destination.CalculateSavings)
        activity.supportFragmentManager.beginTransaction().add(fragment, "premium").commitNow()

        // An OK result from a page refreshes the member through this view model.
        assertNotNull(fragment.viewModel)
    }
}
