/*
 * Plants a Timber tree that collects log messages, opens the splash screen and waits until the
 * startup log reports the flush task as done. It then queues one product impression in the app's
 * batched tracker and reads the tracker's private pendingItems list by reflection. Finally it
 * pauses the process lifecycle, after which that list must be empty.
 */
package nl.ah.appie.app.startup

import analytics13.ProductImpression
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.tracking6.BatchedEventTracker
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/** The app's startup tasks register the impression flush: sending the process to the background flushes the queue. */
@RunWith(RobolectricTestRunner::class)
class FlushImpressionsTaskTest {
    /**
     * Copy-on-write because startup tasks may log from other threads while the test loop reads the
     * list.
     */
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

    @Test
    fun goingToTheBackgroundFlushesQueuedImpressions() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        // Waits for the task's own done message, idling the main looper every 20 ms, for at most
        // twenty seconds.
        while ("Task FlushImpressionsTask is done." !in logged && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        val tracker = (app.generatedComponent() as AppComponent).productImpressionTrackerProvider.get()
        tracker.track(ProductImpression(null, "list", 1L))
        // pendingItems is private, so reflection reads it; it holds 1 after the single tracked
        // impression.
        val pending = BatchedEventTracker::class.java.getDeclaredField("pendingItems").apply { isAccessible = true }
        assertEquals(1, (pending.get(tracker) as List<*>).size)

        // The process lifecycle is one for the JVM (its screen counts carry over from other tests): it is moved itself.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Setting RESUMED first makes ON_PAUSE a real downward move, so lifecycle observers
        // receive it.
        process.currentState = Lifecycle.State.RESUMED
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(0, (pending.get(tracker) as List<*>).size)
    }
}
