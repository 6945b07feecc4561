package app.home2

import app.callbacks4.FeedbackBannerViewData
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.viewcontract.ScreenContract
import content.state.LoadableContent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent.state.GarleTroState

/** The home feedback banner, "don't forget" lane and horizontal ad tasks over their use cases. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowTasksTest {

    @Test
    fun aReviewAnswerShowsTheThankYouBannerAndAsksForTheReview() = runBlocking {
        val answered = object : ScreenContract<FeedbackAction, DialogAnswer> {
            override val state = MutableStateFlow(FeedbackAction.WRITE_REVIEW)
            override suspend fun onEvent(event: DialogAnswer) = Unit
            override val isEnabled = true
        }
        val renderer = homeContentRenderer(feedback = answered)
        val prompt = async(start = CoroutineStart.UNDISPATCHED) { renderer.feedbackPromptEvents.first() }

        val banner = HomeFlowTask6(renderer)().first() as LoadableContent.Content<*>

        assertEquals(FeedbackAction.WRITE_REVIEW, (banner.data as FeedbackBannerViewData).feedbackBannerModel)
        withTimeout(5_000) { prompt.await() }
    }

    @Test
    fun aFailedRecommendationsCallLeavesTheDontForgetLaneOut() = runBlocking {
        // The default recommendations source throws, as an offline call does.
        assertEquals(LoadableContent.Skipped(true), HomeFlowTask7(homeContentRenderer())().first())
    }

    @Test
    fun theHorizontalAdSlotWithoutAnAdIsAnIdleAdState() = runBlocking {
        // The home list draws the slot's ad as GarleTroState.Available; without one the slot is Idle.
        assertEquals(LoadableContent.Content(GarleTroState.Idle, true), HomeHorizontalFlowTask(homeContentRenderer()).createFlow().first())
    }
}
