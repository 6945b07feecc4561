package app.home2

import app.callbacks4.FeedbackBannerViewData
import app.promotion2.FeedbackAction
import content.state.LoadableContent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home feedback banner: hidden leaves the section out, any other answer shows the banner. */
class HomeMapperTest {

    @Test
    fun aHiddenBannerIsSkippedAndAnOpenOneShown() {
        val map = HomeMapper(0)
        assertEquals(LoadableContent.Skipped(false), map(FeedbackAction.HIDDEN))
        val shown = map(FeedbackAction.NOT_RESPONDED) as LoadableContent.Content<*>
        assertEquals(FeedbackAction.NOT_RESPONDED, (shown.data as FeedbackBannerViewData).feedbackBannerModel)
    }
}
