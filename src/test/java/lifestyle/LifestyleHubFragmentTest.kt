package lifestyle

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.models.CheckOutcome
import app.norvotra.AppEvent
import app.selnonia.FlowScreenHost
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lifestyle hub's routes open the lifestyle screen through the app's intent factory. */
@RunWith(RobolectricTestRunner::class)
class LifestyleHubFragmentTest {

    @Test
    fun adviceRouteOpensTheLifestyleScreenOnItsAdvicePath() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = LifestyleHubFragment()
        fragment.activityIntentFactory = (app.generatedComponent() as AppComponent).createActivityIntentFactory()
        activity.supportFragmentManager.beginTransaction().add(fragment, "hub").commitNow()

        fragment.navigate(AppEvent.LifestyleAdvice(checkNavigationSuggestion = false, isDeeplink = true, path = "sleep"))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("nl.ah.appie.lifestyle.LifestyleFlutterActivity", intent.component?.className)
        @Suppress("DEPRECATION")
        val outcome = intent.getParcelableExtra<CheckOutcome>("LifestyleFlutterActivityFragmentArgs")
        assertEquals(CheckOutcome.Advice(isDeeplink = true, checkNavigationSuggestion = false, path = "sleep"), outcome)
    }
}
