/*
 * Tests the feedback banner's two use cases against a fake tracker that records every event and a
 * fake prompt whose state, answers and isEnabled flag the test controls. SetFeedbackActionUseCase
 * is called twice with isEnabled flipped in between, and the test checks which calls produce
 * analytics events and which answers reach the prompt. ObserveFeedbackBannerUseCase, wrapped in
 * FeedbackBannerInvoker, is collected for one value at a time, first under NOT_RESPONDED and then
 * under HIDDEN, and only the first collection produces an event. The main dispatcher is replaced
 * for each test and restored afterwards.
 */
package app.home.usecase

import android.net.Uri
import app.feedback4.PositiveFeedbackEvent
import app.feedback4.ShowEvent
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.viewcontract.ScreenContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The home feedback banner: shown and answered events are tracked only while no answer is stored. */
class FeedbackBannerUseCasesTest {
    /**
     * Collects every event passed to track in order, so each assertion compares the whole
     * sequence, not just its last entry.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) {}
    }
    private val answers = mutableListOf<DialogAnswer>()
    /**
     * The prompt's state starts at NOT_RESPONDED, onEvent records each answer, and isEnabled is a
     * var so the test can change it between calls.
     */
    private val prompt = object : ScreenContract<FeedbackAction, DialogAnswer> {
        override val state = kotlinx.coroutines.flow.MutableStateFlow(FeedbackAction.NOT_RESPONDED)
        override suspend fun onEvent(event: DialogAnswer) { answers += event }
        override var isEnabled = false
    }

    /**
     * With the unconfined dispatcher, work the use cases send to Main runs at once inside
     * runBlocking; resetMain in tearDown keeps it from leaking into later tests.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theFirstAnswerIsTrackedAndStoredALaterOneOnlyStored() = runBlocking {
        val setAction = SetFeedbackActionUseCase(tracker, prompt)
        setAction(DialogAnswer.YES)
        // The flag decides tracking: YES with isEnabled false yields PositiveFeedbackEvent, while
        // NO with isEnabled true yields no event, yet both answers reach onEvent.
        prompt.isEnabled = true
        setAction(DialogAnswer.NO)
        assertEquals(listOf<AnalyticsEvent>(PositiveFeedbackEvent), events)
        assertEquals(listOf(DialogAnswer.YES, DialogAnswer.NO), answers)
    }

    @Test
    fun aShownBannerIsTrackedAndAHiddenOneNot() = runBlocking {
        val banner = FeedbackBannerInvoker(ObserveFeedbackBannerUseCase(tracker, prompt))
        // take(1) ends the collection after one value so the call returns; the second call starts
        // a fresh collection that sees the HIDDEN state.
        assertEquals(listOf(FeedbackAction.NOT_RESPONDED), banner().take(1).toList())
        prompt.state.value = FeedbackAction.HIDDEN
        assertEquals(listOf(FeedbackAction.HIDDEN), banner().take(1).toList())
        // Two collections but one ShowEvent: the HIDDEN value adds nothing.
        assertEquals(listOf<AnalyticsEvent>(ShowEvent), events)
    }
}
