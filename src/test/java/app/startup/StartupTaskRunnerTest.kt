/*
 * Drives a StartupTaskRunner over a queue of StartupTasks while a ForegroundRefresh watches a
 * lifecycle that the test moves by hand. runNextTask starts the head of the queue, and each task's
 * complete() lets the runner start the next one, so the tasks run one at a time. A foreground
 * start while tasks remain leaves the refresh pending but not enabled. Once the queue empties, the
 * refresh is enabled and a pending refresh is emitted once, while a stop before then drops it.
 */
package app.startup

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.session.AppSessionTracker
import nl.ah.appie.app.startup.InitAppSettingsTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupTaskRunnerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own registry, which starts
     * before ON_START and moves only on the events the test sends.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /** Completes only when told to, to see the order in which the runner starts tasks. */
    private class HeldTask(val started: MutableList<String>, val name: String) : StartupTask() {
        /**
         * Only records the start, so the test decides when each task completes and the runner goes
         * on.
         */
        override fun run() {
            started += name
        }
    }

    @Test
    fun runsTheAppsTasksOneAtATimeThenResumesAForegroundRefreshThatArrivedMeanwhile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val started = mutableListOf<String>()
        val first = HeldTask(started, "first")
        val settings = InitAppSettingsTask(AppSessionTracker(AppPreferences(context)))
        val last = HeldTask(started, "last")
        val refresh = ForegroundRefresh(owner)
        val runner = StartupTaskRunner(refresh, listOf(first, settings, last))

        // The first task is started before ON_START arrives, so the refresh event lands while
        // startup is still under way.
        runner.runNextTask()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(listOf("first"), started)
        assertTrue(refresh.pending)
        assertFalse(refresh.enabled)

        first.complete()
        // the settings task completes on its own, so the runner goes straight on to the last task
        assertEquals(listOf("first", "last"), started)
        // The settings task raised the stored session count from its default of 0 to 1 during its
        // run.
        assertEquals(1, context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).getInt("session_count", 0))
        // The running task stays in pendingTasks until it completes.
        assertEquals(listOf(last), runner.pendingTasks)

        last.complete()
        assertTrue(runner.pendingTasks.isEmpty())
        assertTrue(refresh.enabled)
        assertFalse(refresh.pending)
        // The single Unit in the replay cache shows that the refresh held back since ON_START was
        // emitted once, when the last task completed.
        assertEquals(listOf(Unit), refresh.refreshChannel.replayCache)
    }

    @Test
    fun aTaskThatCompletesTwiceOrOutsideTheQueueChangesNothing() {
        val started = mutableListOf<String>()
        val first = HeldTask(started, "first")
        val second = HeldTask(started, "second")
        val refresh = ForegroundRefresh(owner)
        val runner = StartupTaskRunner(refresh, listOf(first, second))
        runner.runNextTask()
        first.complete()
        // The second call must neither start nor skip anything: second was started once and is
        // still queued.
        first.complete()
        assertEquals(listOf("first", "second"), started)
        assertEquals(listOf(second), runner.pendingTasks)

        val stray = HeldTask(started, "stray")
        stray.complete() // no runner yet: nothing happens
        stray.runner = runner
        // Even with a runner set, a task that is not in the queue leaves pendingTasks unchanged,
        // and the refresh stays disabled.
        stray.complete()
        assertEquals(listOf(second), runner.pendingTasks)
        assertFalse(refresh.enabled)
    }

    @Test
    fun leavingTheForegroundDropsADeferredRefresh() {
        val refresh = ForegroundRefresh(owner)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue(refresh.pending)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertFalse(refresh.pending)
        val first = HeldTask(mutableListOf(), "only")
        val runner = StartupTaskRunner(refresh, listOf(first))
        runner.runNextTask()
        first.complete()
        assertTrue(refresh.enabled)
        // The refresh is enabled once the queue has emptied, yet nothing is emitted, because
        // ON_STOP had already cleared the pending refresh.
        assertTrue(refresh.refreshChannel.replayCache.isEmpty())
    }
}
