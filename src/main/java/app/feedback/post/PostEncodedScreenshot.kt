/*
 * Uploads a bitmap as a base64 string in a JSON body and returns the token from the server's
 * reply. Failures reported by the service come back as ApiResult.Failure, and so do exceptions
 * thrown while posting or reading the reply.
 */
package app.feedback.post

import android.graphics.Bitmap
import com.oblanor.oblanor_android_sdk.core.ex.convertToBase64
import com.google.gson.JsonObject
import oblanor.deployment.PostDataService
import result.ApiResult

class PostEncodedScreenshot {

    private val postDataService = PostDataService()

    suspend fun postEncodedScreenshot(bitmap: Bitmap): ApiResult<String> {
        val encodedBitmap = bitmap.convertToBase64()

        val data = JsonObject().apply {
            addProperty("base64", encodedBitmap)
        }

        try {
            val result = postDataService.postScreenShotBase64(data)

            return when (result) {
                is ApiResult.Failure -> {
                    ApiResult.Failure(result.exception)
                }

                is ApiResult.Success<*> -> {
                    val value = result.data
                    // The reply must be a JSON object with a string token field. Any other type,
                    // or a missing token, throws inside the try and becomes a Failure.
                    ApiResult.Success((value as JsonObject).get("token").asString)
                }
            }
        } catch (e: Exception) {
            return ApiResult.Failure(e)
        }
    }
}
