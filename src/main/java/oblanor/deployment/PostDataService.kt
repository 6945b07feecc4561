/*
 * Sends feedback, email-notification, metrics and screenshot data over HTTP and turns each outcome
 * into an ApiResult instead of letting errors escape. The two API proxies are created once per
 * instance from the NetworkModule Retrofit and used by every method. Each call treats a non-2xx
 * response as a Failure with a fixed message, and any thrown exception as a Failure carrying that
 * exception. The calls share no state beyond the proxies, so they can be made in any order.
 */
package oblanor.deployment

import result.ApiResult
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.google.gson.JsonObject
import network.api.FeedbackApi
import network.api.MetricsApi
import random.NetworkModule

class PostDataService {
    /**
     * Both proxies are built when the service is constructed, so a failure in NetworkModule
     * surfaces there rather than inside a call.
     */
    private val dataApi = NetworkModule.getRetrofit2().create(FeedbackApi::class.java)
    private val metricsApi = NetworkModule.getRetrofit2().create(MetricsApi::class.java)

    suspend fun postData(model: FeedbackPostModel): ApiResult<Boolean>
    {
        return try {
            val response = dataApi.postFeedback("https://survey.feedback.example/api/1/data", model)
            if (response.isSuccessful) ApiResult.Success(true)
            else ApiResult.Failure(Exception("POST feedback data not successful."))
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

    /**
     * The target URL comes from the caller, and the response body is ignored; only the status
     * decides the result.
     */
    suspend fun postEmailNotificationData(url: String, data: JsonObject) : ApiResult<Boolean>
    {
        return try {
            val response = dataApi.postJson(url, data)
            if (response.isSuccessful) ApiResult.Success(true)
            else ApiResult.Failure(Exception("POST email notification data not successful."))
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

    /**
     * Internal, unlike the other calls, and it is the only one that logs on exception before
     * returning Failure.
     */
    internal suspend fun postMetricsData(model: MetricsModel): ApiResult<Unit>
    {
        return try {
            val response = metricsApi.postMetrics("https://metrics.feedback.example/datapoints", model)
            if (response.isSuccessful) ApiResult.Success(Unit)
            else ApiResult.Failure(Exception("POST metrics not successful."))
        } catch (e: Exception) {
            // The exception message is placed before the fixed text, so a null message is logged
            // as "null" followed by that text.
            logging("PostDataService.kt", "${e.message}Error while posting metrics. Info: ")
            ApiResult.Failure(e)
        }
    }

    suspend fun postScreenShotBase64(body: JsonObject): ApiResult<JsonObject>
    {
        return try {
            val response = dataApi.uploadPicture("https://screens.feedback.example/screen/mobile", body)
            if (response.isSuccessful) {
                // This local shadows the request parameter; a 2xx reply with no body still becomes
                // a Failure.
                val body = response.body()
                if (body != null) ApiResult.Success(body)
                else ApiResult.Failure(Exception("PostScreenShot body is empty or null."))
            } else {
                ApiResult.Failure(Exception("POST encoded picture not successful."))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Failure(e)
        }
    }
}
