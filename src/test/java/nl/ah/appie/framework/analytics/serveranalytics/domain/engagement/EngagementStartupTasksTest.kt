package nl.ah.appie.framework.analytics.serveranalytics.domain.engagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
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

/** The app's startup tasks hook the process lifecycle: the foreground time is measured, and going to the background schedules the analytics uploads. */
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
        ShadowLooper.idleMainLooper()
        return (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun theTimeInTheForegroundIsMeasured() {
        val process = startedProcess("MeasureForegroundTask")
        Thread.sleep(60)
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        val measurer = (app.generatedComponent() as AppComponent).foregroundMeasurer
        assertTrue(measurer.accumulatedMillis.toString(), measurer.accumulatedMillis >= 60)
    }

    @Test
    fun goingToTheBackgroundSchedulesBothUploads() {
        val workManager = WorkManager.getInstance(app)
        listOf("analytics-worker-v1-v2", "analytics-worker-v3").forEach { workManager.cancelUniqueWork(it).result.get() }
        workManager.pruneWork().result.get()
        startedProcess("UploadEventsOnAppToBackgroundTask").handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        for ((name, tag) in listOf("analytics-worker-v1-v2" to "analytics-worker-partial-batches-allowed-v1-v2",
                "analytics-worker-v3" to "analytics-worker-partial-batches-allowed-v3")) {
            val end = System.currentTimeMillis() + 5_000
            while (workManager.getWorkInfosForUniqueWork(name).get().none { tag in it.tags } && System.currentTimeMillis() < end) {
                Thread.sleep(50)
            }
            assertTrue(name, workManager.getWorkInfosForUniqueWork(name).get().any { tag in it.tags })
        }
    }
}
