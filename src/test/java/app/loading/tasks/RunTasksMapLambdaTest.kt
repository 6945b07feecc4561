/*
 * Drives RunTasksMapLambda by hand as a fold over keyed task updates, reading the runner's
 * pendingKeys after each step, and runs ContentFlowLambda on a success and then a failure. Each
 * call takes the previous map or value as its first argument, so the steps must run in this
 * sequence for the assertions to hold.
 */
package app.loading.tasks

import content.state.LoadableContent
import content.state.LoadingState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The loading tasks' bookkeeping: which tasks run again, and which result a screen keeps. */
class RunTasksMapLambdaTest {

    /**
     * An anonymous FlowTasksRunner with no overrides; the fold updates pendingKeys on this
     * instance, which both pendingKeys assertions read.
     */
    private val runner = object : FlowTasksRunner<Unit>() {}

    @Test
    fun failedOrStaleTasksStayPendingAndDoneOnesLeave() = runBlocking {
        val fold = RunTasksMapLambda(runner)
        val stale = FlowTaskUpdate(LoadingState.HAS_RESULT, LoadableContent.Content("a", shouldBeReloaded = true))
        val done = FlowTaskUpdate(LoadingState.HAS_RESULT, LoadableContent.Content("b", shouldBeReloaded = false))

        var map = fold(emptyMap(), FlowTaskUpdateWithKey("lanes", stale))
        map = fold(map, FlowTaskUpdateWithKey("banner", FlowTaskUpdate(LoadingState.ERROR, null)))
        // lanes stays pending because its content asks to be reloaded, banner because its update
        // is an ERROR with no content.
        assertEquals(setOf("lanes", "banner"), runner.pendingKeys)

        map = fold(map, FlowTaskUpdateWithKey("lanes", done))
        // Once lanes arrives with content that needs no reload, only the failed banner is left
        // pending.
        assertEquals(setOf("banner"), runner.pendingKeys)

        // Loading silently keeps the result the task had before.
        map = fold(map, FlowTaskUpdateWithKey("lanes", FlowTaskUpdate(LoadingState.LOADING_SILENTLY, null)))
        assertSame(done.lastReceivedResult, map.getValue("lanes").lastReceivedResult)
    }

    @Test
    fun aFailureKeepsTheLastContentAsCached() = runBlocking {
        val success = Result.success<LoadableContent<*>>(LoadableContent.Content("a", false))
        val failure = Result.failure<LoadableContent<*>>(IllegalStateException("offline"))
        val first = ContentFlowLambda()(CachedAndLatestValues(), success)
        val second = ContentFlowLambda()(first, failure)

        assertSame(success.getOrNull(), second.cached)
        assertEquals(failure, second.latest)
    }
}
