/*
 * Builds the lists intent with two card type names through DefaultIntentFactory, launches the
 * Flutter wrapper activity with it, and finds the loyalty card fragment by its tag. The first test
 * checks the intent's target class, the engine's active flow and the fragment's flow argument. The
 * second sends a product search event and then a back press.
 */
package app.talvirix

import app.flow2.FlowArgument
import app.flow2.Route
import app.navigation8.DefaultIntentFactory
import app.norvotra.AppEvent
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The card types intent opens the loyalty card flow on the Flutter wrapper; the flow's routes open their screens. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardFlowTest {

    /**
     * The intent is built once per test instance, and both tests use the same two card types.
     */
    private val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication())
        .createListsIntent(listOf("AIRMILES", "KOOPZEGELS"))

    @Test
    fun cardTypesIntentShowsTheLoyaltyCardFlowWithThoseTypes() {
        assertEquals(BaseEvteTroWrapperActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // fragment is attached before it is looked up.
        val controller = Robolectric.buildActivity(BaseEvteTroWrapperActivity::class.java, intent).setup()
        val activity = controller.get()

        // The cast fails if no fragment has that tag or if it is of another type.
        val fragment = activity.supportFragmentManager.findFragmentByTag("MyCardsFlutterFragmentTag") as LoyaltyCardFragment
        assertEquals(Route.LOYALTY_CARD, activity.engineController.activeFlow?.flow)
        // The fragment's argument must hold the same card types, in order, that the intent was
        // built with.
        assertEquals(FlowArgument.LoyaltyCard(listOf("AIRMILES", "KOOPZEGELS")), fragment.flowArgument())

        controller.pause().stop().destroy()
    }

    @Test
    fun searchOpensByIntentAndBackCloses() {
        val controller = Robolectric.buildActivity(BaseEvteTroWrapperActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MyCardsFlutterFragmentTag") as LoyaltyCardFragment

        fragment.onRouteSelected(AppEvent.ProductSearch)
        // The search event must start an explicit intent for the search activity, found through
        // the wrapper activity's shadow.
        assertEquals("nl.ah.appie.product.search.SearchActivity", shadowOf(activity).nextStartedActivity.component?.className)

        // True means the fragment handled the back press itself, and it did so by finishing the
        // wrapper activity.
        assertTrue(fragment.onBackPressed(null))
        assertTrue(activity.isFinishing)

        controller.pause().stop().destroy()
    }
}
