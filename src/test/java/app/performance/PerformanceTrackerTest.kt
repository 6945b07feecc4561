/*
 * Plants a Timber tree that collects every logged throwable, so errors the tracker logs can be
 * counted; the tree is uprooted after each test.
 */
package app.performance

import app.launch.LaunchActionBase
import nl.ah.appie.framework.performancemeasurement.exceptions.PerformanceMeasurementException
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import timber.log.Timber

/** Finishing an action drops its children with it: a child finished afterwards is reported as not started. */
class PerformanceTrackerTest {

    private val errors = mutableListOf<Throwable>()

    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) errors += t
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun finishingTheParentEndsItsChildren() {
        Timber.plant(tree)
        // Anonymous LaunchActionBase objects give the tracker distinct keys for the parent and the
        // child.
        val parent = object : LaunchActionBase("load") {}
        val child = object : LaunchActionBase("images") {}
        val tracker = PerformanceTracker(DynatraceActions)

        tracker.startAction(parent)
        tracker.startChild(child, parent)
        tracker.finishAction(parent)
        // Finishing the parent while its child is still open logs no error.
        assertTrue(errors.isEmpty())

        // The child was dropped together with its parent, so finishing it now logs
        // ActionIsNotStarted.
        tracker.finishAction(child)
        assertTrue(errors.single() is PerformanceMeasurementException.ActionIsNotStarted)
    }
}
