package nl.ah.appie.framework.analytics.serveranalytics.domain.engagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's startup tasks hook the process lifecycle: the app's foreground measurer hears the process come to the foreground. */
@RunWith(RobolectricTestRunner::class)
class EngagementStartupTasksTest {

    @Test
    fun theForegroundMeasurerHearsTheProcessResume() {
        val measurer = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).foregroundMeasurer
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The process lifecycle is one for the JVM: it is moved itself (never paused here, which would start the uploads of
        // every app made in this JVM).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val end = System.currentTimeMillis() + 20_000
        while (measurer.resumedAtMillis == 0L && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            process.currentState = Lifecycle.State.RESUMED
            Thread.sleep(20)
        }
        assertTrue(measurer.resumedAtMillis > 0)
    }
}
