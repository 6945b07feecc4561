package network.api

import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface FeedbackApi {
    @POST suspend fun postFeedback(
        @Url url: String,
        @Body data: FeedbackPostModel
    ): Response<Unit>

    /**
     * The encoded picture is sent and returned as JsonObject, leaving encoding and parsing to the caller.
     */
    @POST suspend fun uploadPicture(
        @Url url: String,
        @Body pictureEncoded: JsonObject,
    ): Response<JsonObject>

    @POST suspend fun postJson(
        @Url url: String,
        @Body json: JsonObject,
    ): Response<Unit>
}
