/*
 * Opens the bubbles screen with the intent the app's intent factory builds for a bubble
 * collection. It checks that the injected members are set and that the view model starts at the
 * tapped bubble. It also checks that a click reported to the view model finishes the activity once
 * the main looper has run. The controller is torn down in a finally block, so the activity is
 * destroyed even when an assertion fails.
 */
package nl.ah.appie.cooking.feature.bubbles.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.navigation8.DefaultIntentFactory
import bubbles.BubblesViewModel
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The bubbles' story screen, opened by a lane's bubble collection (the intent factory's intent): injected, its view
 * model opens at the tapped collection, and the header's close closes the screen. */
@RunWith(RobolectricTestRunner::class)
class BubblesActivityTest {

    @Test
    fun aBubbleCollectionOpensAtItsBubbleAndCloseFinishes() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        // Bubble 7, titled "Pasta", tapped in a collection of 3, 7 and 5: the chosen id is not the
        // first one in the list.
        val intent = DefaultIntentFactory(app).createIndexedIntent(7, "Pasta", listOf(3, 7, 5))
        // The factory must target this activity class; otherwise the rest would test a screen the
        // app never opens.
        assertEquals(BubblesActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(BubblesActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // Non-null members show that injection ran during setup.
            assertNotNull(activity.activityIntentFactory)
            assertNotNull(activity.fragmentFactory)
            // Asked with the activity as owner, so it returns the instance the activity already
            // uses rather than a new one.
            val viewModel = ViewModelProvider(activity)[BubblesViewModel::class.java]
            // The view model starts at the tapped id, 7, not at the collection's first bubble, 3.
            assertEquals(7, viewModel.bubbleId)

            assertFalse(activity.isFinishing)
            viewModel.onBubbleClicked()
            // Runs the main-thread work the click posted; without it the activity would not yet be
            // finishing.
            ShadowLooper.idleMainLooper()
            assertTrue(activity.isFinishing)
        } finally {
            // Pause, stop and destroy in that order, the lifecycle order for tearing an activity
            // down.
            controller.pause().stop().destroy()
        }
    }
}
