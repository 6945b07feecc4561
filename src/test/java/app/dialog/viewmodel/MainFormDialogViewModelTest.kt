/*
 * Tests MainFormDialogViewModel on its own. Form submission is watched on the shared FormEvents
 * flow and on the view model's events. Metrics and page steps are read on a view model with no
 * pages loaded. checkViewComponentVisibility is run against the view model's ruleTargets with a
 * minimal component.
 */
package app.dialog.viewmodel

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.dialog.events.BaseEvent
import app.input.BaseViewComponent
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import forms2.FormEvents
import forms2.VisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The survey SDK's form dialog view model and the view helper that reads its rule targets. */
@RunWith(RobolectricTestRunner::class)
class MainFormDialogViewModelTest {
    /**
     * A new view model per test, since JUnit builds a fresh instance of the class for every test
     * method.
     */
    private val viewModel = MainFormDialogViewModel()

    /**
     * Twenty rounds of 100 ms on the paused main looper, 2 s of virtual time in all; the 5 ms real
     * sleeps give work running off the main thread time to post back before the next round.
     */
    private fun runMainLooper() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun submittingTheFormReportsItSentAndShowsLoadingWithoutATimeout() {
        val states = ArrayList<FormState>()
        // Unconfined starts collecting inside launch at once, so the collector is subscribed
        // before submitForm emits.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { FormEvents.scope.collect { states.add(it) } }

        viewModel.submitForm()
        runMainLooper()

        // Exactly one state, a FormSent without a feedback model.
        assertEquals(listOf<FormState>(FormState.FormSent(null)), states)
        // The timeout turns an absent loading event into a failure instead of a hang.
        assertEquals(BaseEvent(loading = true), runBlocking { withTimeout(1000) { viewModel.events.first() } })
        collector.cancel()
    }

    @Test
    fun metricsOfTheFirstPageCountFromOneAndLeaveUnsetFormValuesEmpty() {
        // With no form loaded, the active page counts from one while the page count is still zero;
        // string values never set come out empty, but trigger_method stays null.
        val metrics = viewModel.createMetricsModel("Form shown")

        val props = metrics.dextra!!.eventProps!!
        assertEquals("Form shown", metrics.dextra!!.eventName)
        assertEquals("1", props.active_page)
        assertEquals("0", props.page_count)
        assertEquals("", props.organisation_id)
        assertEquals("", props.subdomain)
        assertNull(props.trigger_method)
    }

    @Test
    fun pageStepsAndLookupsDoNothingBeforeAnyPageIsLoaded() {
        // With no pages, neither step moves the active page off "1", and isLastPage stays false.
        viewModel.executeNextPageLogic()
        viewModel.executeRestPageLogic()
        assertEquals("1", viewModel.createMetricsModel("Next page").dextra!!.eventProps!!.active_page)
        assertFalse(viewModel.isLastPage())

        // Starts as null, so ending as false proves the callback ran and reported no such
        // component.
        var found: Boolean? = null
        viewModel.findViewComponent("q1") { existing, _, component ->
            found = existing
            assertNull(component)
        }
        assertEquals(false, found)
    }

    @Test
    fun aComponentFollowsItsRuleTargetAndElseItsInitialVisibility() {
        val component = FakeComponent()
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val seen = ArrayList<Boolean>()

        // With no rule target for "q2", the root ends GONE and the callback gets false.
        component.checkViewComponentVisibility(viewModel, "q2", root, true) { seen.add(it) }
        assertEquals(View.GONE, root.visibility)

        // ruleTargets is a mutable collection on the view model; a visible target for the same id
        // turns the root VISIBLE and reports true.
        viewModel.ruleTargets.add(VisibilityState("q2", isVisible = true))
        component.checkViewComponentVisibility(viewModel, "q2", root, true) { seen.add(it) }
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(listOf(false, true), seen)
    }

    /**
     * Minimal BaseViewComponent whose layoutID "q2" matches the id passed to
     * checkViewComponentVisibility; its other members return fixed values or do nothing.
     */
    private class FakeComponent : BaseViewComponent(RuntimeEnvironment.getApplication()) {
        override var canComponentShowErrors = false
        override val layoutID = "q2"
        override val type = "radio"
        override fun emitModel(data: (ViewComponentModel) -> Unit) = Unit
        override fun checkVisibility() = true
        override fun setComponentVisible(isVisible: Boolean) = Unit
        override fun isComponentVisible() = true
        override fun setComponentAttachedToPage(isAttached: Boolean) = Unit
    }
}
