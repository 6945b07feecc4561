package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The start task that fetches the feature flags and the PrilaNix (experiment) assignments. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartupTaskTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun openingTheAppLoadsTheFlagsAndTheAssignments() {
        val component = app.generatedComponent() as AppComponent
        val prilaNix = component.prilaNixRepositoryProvider.get()
        val flags = component.featureFlagRepositoryProvider.get()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // No backend here: both loads fail into their cached values, and the start screen may go on.
        val end = System.currentTimeMillis() + 20_000
        while ((prilaNix.loginState.value != true || flags.remoteConfigReady.value != true) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(true, prilaNix.loginState.value)
        assertEquals(true, flags.remoteConfigReady.value)
    }
}
