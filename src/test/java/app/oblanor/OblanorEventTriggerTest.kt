/*
 * Exercises OblanorInitializer and Oblanor.triggerEvent inside a Robolectric activity. The
 * initializer must hand the activity's application to ApplicationHolder and set the SDK's
 * deployment key. triggerEvent must run its callback once, hide and deploy the Oblanor and keep
 * the attributes it was given, but only when an activity is attached. tearDown resets
 * DebugSettings.current and the deployment key because both are static and would otherwise leak
 * into the next test.
 */
package app.oblanor

import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import debug.DebugSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import random.ApplicationHolder

/** The app starts the survey SDK and triggers its form events on the bundled Oblanor. */
@RunWith(RobolectricTestRunner::class)
class OblanorEventTriggerTest {
    /**
     * The theme is set before super.onCreate so it applies from the moment the activity is
     * created.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun tearDown() {
        DebugSettings.current = null
        Oblanor.deploymentKey.value = null
    }

    @Test
    fun initialiseGivesTheSdkItsApplicationAndDeploymentKey() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        // The initialiser must run before any event is triggered, as the triggering test also
        // does.
        OblanorInitializer.initialise(activity)

        assertSame(activity.application, ApplicationHolder.application)
        assertEquals("OBLANOR_DEPLOYMENT_KEY", Oblanor.deploymentKey.value)
    }

    @Test
    fun triggerEventRunsTheEventOnTheHostAndReportsTheFormDone() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        OblanorInitializer.initialise(activity)
        // Each triggering test sets DebugSettings.current to a non-null object before it triggers
        // an event.
        DebugSettings.current = Any()
        // The host activity is attached and the Oblanor starts visible, so the assertions can see
        // it being hidden.
        val oblanor = Oblanor().apply { this.activity = activity; isVisible = true }
        var finished = 0

        oblanor.triggerEvent("premium_cancel_survey", mapOf("storeId" to "12"), { finished++ })
        // Runs the work posted to the main looper, so the callback and the state changes are done
        // before the assertions.
        ShadowLooper.idleMainLooper()

        assertEquals(1, finished)
        assertFalse(oblanor.isVisible)
        assertTrue(oblanor.isDeployed)
        // The attributes passed to triggerEvent are read back as key and value pairs, in order.
        assertEquals(listOf("storeId" to "12"), af.b_2.a.map { it.key to it.value })
    }

    @Test
    fun triggerEventWithoutAHostRunsNothing() {
        DebugSettings.current = Any()
        // No activity is attached, so the event has no host and the callback count must stay at 0.
        val oblanor = Oblanor()
        var finished = 0

        oblanor.triggerEvent("premium_cancel_survey", emptyMap(), { finished++ })
        ShadowLooper.idleMainLooper()

        assertEquals(0, finished)
    }
}
