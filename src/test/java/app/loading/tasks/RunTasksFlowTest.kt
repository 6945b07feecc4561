/*
 * Checks that RunTasksFlow turns each emitted map of task updates into one list following the
 * given key order, and that the renderer's refreshFlow emits only for maps in which no task is
 * still loading. The watcher counts emissions while the flow is collected, and yield gives any
 * pending emission a chance to reach it before it is cancelled.
 */
package app.loading.tasks

import app.home2.homeContentRenderer
import content.state.DefaultLoadingState
import content.state.LoadableContent
import content.state.LoadingState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home list built from task updates, and the renderer's signal that loading has finished. */
@RunWith(RobolectricTestRunner::class)
class RunTasksFlowTest {

    @Test
    fun resultsFollowTaskOrderAndTheRendererSignalsWhenNothingLoads() = runBlocking {
        val renderer = homeContentRenderer()
        val done = mapOf(
            "banner" to FlowTaskUpdate(LoadingState.HAS_RESULT, LoadableContent.Content("banner", false)),
            "hidden" to FlowTaskUpdate(LoadingState.HAS_RESULT, LoadableContent.Skipped()),
            "lanes" to FlowTaskUpdate(LoadingState.HAS_RESULT, LoadableContent.Content("lanes", false)),
        )
        // Same three tasks, but banner is replaced by a LOADING_VISIBLE update with no content, so
        // its slot in the second list becomes the loading placeholder.
        val loading = done + ("banner" to FlowTaskUpdate(LoadingState.LOADING_VISIBLE, null))
        val order = listOf("lanes", "hidden", "banner")

        var signals = 0
        // Started undispatched so the collector is subscribed before RunTasksFlow runs; otherwise
        // an emission for the first map could be missed.
        val watcher = launch(start = CoroutineStart.UNDISPATCHED) { renderer.refreshFlow.collect { signals++ } }
        val lists = RunTasksFlow(flowOf(done, loading), renderer, order).toList()
        yield()
        watcher.cancel()

        // hidden holds Skipped content, so neither list has an entry for it.
        assertEquals(listOf(listOf("lanes", "banner"), listOf("lanes", DefaultLoadingState.LOADING_STATE)), lists)
        // Only the first map had no task loading.
        assertEquals(1, signals)
    }
}
