/*
 * Takes the fragment navigator from the test application's generated Hilt component and asks it
 * for a subscription detail fragment with four strings. It then checks that the fragment's engine
 * runs SUBSCRIPTION_INACTIVE with those strings packed into a FlowArgument.SubscriptionInactive.
 */
package subscriptions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.flow2.FlowArgument
import app.flow2.Route
import app.selnonia.FlowScreenHost
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The subscription detail route, as tabs.FragmentFactory makes it, shows the inactive subscription flow with the subscription's details. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionDetailFragmentTest {

    @Test
    fun showsTheInactiveSubscriptionFlowWithItsDetails() {
        // The test application implements GeneratedComponentManager, and casting its component to
        // AppComponent exposes createFragmentNavigator.
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator()
                .createSubscriptionDetailFragment("PREMIUM", "REF-12", "59.00", "NL00BANK0123456789") as SubscriptionDetailFragment
            // Added by tag with no container view, so only the fragment's flow state is checked,
            // not where its view sits.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "detail").commitNow()

            assertEquals(Route.SUBSCRIPTION_INACTIVE, fragment.engineController.activeFlow?.flow)
            // The argument order differs from the navigator call: "PREMIUM", the first string
            // passed, becomes the last field, and the fourth string passed becomes the first,
            // while the reference and amount keep their middle places.
            assertEquals(
                FlowArgument.SubscriptionInactive("NL00BANK0123456789", "REF-12", "59.00", "PREMIUM"),
                fragment.flowViewModel.flowArgument,
            )
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
