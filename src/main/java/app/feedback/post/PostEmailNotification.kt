/*
 * Sends a survey notification request for an email address to the given host and can attach
 * feedback. The JSON body is built in place. List data is serialized to JSON text and parsed back
 * into a tree so it can be embedded as an array. The service result is then re-wrapped into a
 * fresh ApiResult.
 */
package app.feedback.post

import com.google.gson.JsonObject
import json.JsonTreeParser
import oblanor.deployment.PostDataService
import oblanor.result.ApiResult
import serialization.JsonSerializer

class PostEmailNotification {

    suspend fun sendNotification(
        hostName: String,
        customerAppKey: String,
        emailAddress: String,
        data: ArrayList<*>?
    ): ApiResult<Any> {
        val valueMap = JsonObject().apply {
            // Both branches write the same surveyKey and email. Only non-null data adds feedback,
            // and an empty list gives an empty array.
            if (data == null) {
                addProperty("surveyKey", customerAppKey)
                addProperty("email", emailAddress)
            } else {
                addProperty("surveyKey", customerAppKey)
                addProperty("email", emailAddress)

                val serializer = JsonSerializer.instance
                val feedbackJson = serializer.toJson(data)
                val valueData = JsonTreeParser.parse(feedbackJson)
                // A serialized list is a JSON array at the top level, and the asArray call relies
                // on that.
                add("feedback", valueData.asArray())
            }
        }

        // hostName is inserted as-is after a fixed https scheme, so it must be a bare host name
        // without scheme or path.
        val urlAddress = "https://$hostName/survey/public/notify-user"
        val postDataService = PostDataService()
        val result = postDataService.postToUrl(urlAddress, valueMap)

        return when (result) {
            is ApiResult.Failure -> ApiResult.Failure(result.exception)
            is ApiResult.Success<*> -> {
                ApiResult.Success(result.data)
            }
        }
    }
}
