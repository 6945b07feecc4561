/*
 * Posts an email address as a form-encoded field to a URL given per call, returning the raw JSON
 * Response.
 */
package network.api

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface EmailApi {
    @FormUrlEncoded
    @POST suspend fun sendEmail(
        @Url url: String, @Field("email") email: String
    ): Response<JsonObject>
}
