package nl.ah.appie.framework.analytics.serveranalytics.domain.engagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.util.concurrent.CopyOnWriteArrayList
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** The app's startup tasks hook the process lifecycle: the foreground time is measured, and going to the background starts the analytics uploads. */
@RunWith(RobolectricTestRunner::class)
class EngagementStartupTasksTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val logged = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    /** Opens the app and waits for the task; the process lifecycle is one for the JVM, so it is moved itself. */
    private fun startedProcess(task: String): LifecycleRegistry {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while ("Task $task is done." !in logged && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    }

    /** Brings the process to the foreground and back until [done] (the task's observer is added on the main thread). */
    private fun LifecycleRegistry.cycleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            ShadowLooper.idleMainLooper()
            currentState = Lifecycle.State.RESUMED
            Thread.sleep(60)
            handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            Thread.sleep(40)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun theTimeInTheForegroundIsMeasured() {
        val measurer = (app.generatedComponent() as AppComponent).foregroundMeasurer
        startedProcess("MeasureForegroundTask").cycleUntil { measurer.accumulatedMillis >= 60 }
        assertTrue(measurer.accumulatedMillis.toString(), measurer.accumulatedMillis >= 60)
    }

    @Test
    fun goingToTheBackgroundStartsBothUploads() {
        // The schedulers' own words as they enqueue the V1/V2 and V3 uploads with partial batches.
        val signals = listOf("Going to send all V1&V2 batches, including partially filled ones",
            "Going to send all V3 batches, including partially filled ones")
        val process = startedProcess("UploadEventsOnAppToBackgroundTask")
        logged.clear()
        process.cycleUntil { logged.containsAll(signals) }
        assertTrue(logged.toString(), logged.containsAll(signals))
    }
}
