package app.home2

import app.callbacks4.FeedbackBannerViewData
import app.promotion2.FeedbackAction
import content.state.LoadableContent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home feedback banner: a hidden banner or a failed read leaves the section out, any other answer shows it. */
class HomeMapperTest {

    @Test
    fun aHiddenOrFailedBannerIsSkippedAndAnOpenOneShown() {
        val map = HomeMapper(0)
        assertEquals(LoadableContent.Skipped(false), map(Result.success(FeedbackAction.HIDDEN)))
        assertEquals(LoadableContent.Skipped(false), map(Result.failure<FeedbackAction>(IllegalStateException())))
        val shown = map(Result.success(FeedbackAction.NOT_RESPONDED)) as LoadableContent.Content<*>
        assertEquals(FeedbackAction.NOT_RESPONDED, (shown.data as FeedbackBannerViewData).feedbackBannerModel)
    }
}
