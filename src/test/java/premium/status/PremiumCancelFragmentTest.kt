/*
 * Checks that the premium cancel screen reports the cancel-premium route. On route events, it asks
 * its lazy Oblanor provider for the instance only on the exit survey event, and that instance is
 * then deployed.
 */
package premium.status

import app.flow2.Route
import app.norvotra.AppEvent
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumCancelFragmentTest {

    private val oblanor = Oblanor()
    private var asked = 0

    private val screen = PremiumCancelFragment().also {
        // The lazy counts how often the screen resolves it, so the test can see it is left
        // untouched for other routes.
        it.oblanor = dagger.Lazy { asked++; oblanor }
    }

    @Test
    fun `the flow's exit survey route deploys the cancel survey, other routes leave it alone`() {
        assertEquals(Route.CANCEL_PREMIUM, screen.route)

        screen.onRouteSelected(AppEvent.PremiumTerms)
        assertEquals(0, asked)

        screen.onRouteSelected(AppEvent.PremiumExitSurvey)
        assertEquals(1, asked)
        assertTrue(oblanor.isDeployed)
    }
}
