/*
 * Adds the delivery-bundle sales fragment to FlowScreenHost and checks two things. The first is
 * how the fragment answers a back press for a given flow state. The second is that its view model
 * takes its member repository from the application's own component.
 */
package app.selnonia

import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.flow2.FlowState
import app.web.WebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The delivery-bundle sales screen handles its flow's state: with no campaign, the welcome state opens the delivery times page. */
@RunWith(RobolectricTestRunner::class)
class SynoVexSalesFragmentTest {

    @Test
    fun welcomeStateWithoutCampaignOpensTheDeliveryTimesPage() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.Sales)
        activity.supportFragmentManager.beginTransaction().add(fragment, "sales").commitNow()

        // campaignId -1 with welcomeState true is the no-campaign welcome case; onBackPressed must
        // return true and start the delivery times web page.
        assertTrue(fragment.onBackPressed(FlowState.SynoVexSales(campaignId = -1, welcomeState = true)))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES.id, intent.getStringExtra("webFlowType"))
    }

    @Test
    fun itsViewModelRefreshesTheAppsMember() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.Sales)
        activity.supportFragmentManager.beginTransaction().add(fragment, "sales").commitNow()

        // ViewModelProvider returns the view model held in the fragment's store, creating it there
        // if none is held yet.
        val viewModel = ViewModelProvider(fragment)[SynoVexSalesViewModel::class.java]

        val appComponent = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // assertSame checks identity: the use case's repository must be the very object the app
        // component's provider returns, not an equal copy.
        assertSame(appComponent.memberRepositoryProvider.get(), viewModel.fetchMemberUseCase.repository)
    }
}
