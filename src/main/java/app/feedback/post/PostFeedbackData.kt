/*
 * Posts one page of feedback data, reduces the outcome to success or failure, and logs which page
 * it was. The response body is discarded: success always maps to true, and a failure keeps the
 * original exception.
 */
package app.feedback.post

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import oblanor.deployment.PostDataService
import result.ApiResult

class PostFeedbackData {

    suspend fun postFeedbackData(data: FeedbackPostModel, pageIndex: Int): ApiResult<Boolean> {
        val postDataService = PostDataService()
        val result = postDataService.postData(data)
        val returnData = when (result) {
            is ApiResult.Failure -> {
                // The log tag is the runtime class's simple name, and the page index identifies
                // which submission failed.
                logging(this::class.simpleName.toString(), "Error while posting data from page $pageIndex. ${result.exception.message}")
                ApiResult.Failure(result.exception)
            }

            is ApiResult.Success<*> -> {
                logging(this::class.simpleName.toString(), "Posted data from page $pageIndex successfully.")
                ApiResult.Success(true)
            }
        }

        return returnData
    }
}
