/*
 * Posts one feedback answer through PostFeedbackData where the survey server cannot be reached,
 * and expects an ApiResult.Failure to come back rather than an exception.
 */
package app.feedback.post

import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiResult

/** Posting one page of survey answers through the SDK's own data service. */
@RunWith(RobolectricTestRunner::class)
class PostFeedbackDataTest {
    @Test
    fun anAnswerThatCannotReachTheSurveyServerComesBackAsAFailure() = runBlocking {
        val answer = FeedbackPostModel(
            followUp = false, token = "t1", surveyId = 7, domain = "shop",
            data = mutableListOf(DataModel("Rating", "rating", "5"))
        )

        // runBlocking waits for the suspending post, so the result is final when it is checked.
        val result = PostFeedbackData().postFeedbackData(answer, 1)

        assertTrue(result is ApiResult.Failure)
    }
}
