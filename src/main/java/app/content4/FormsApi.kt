/*
 * Declares a Retrofit endpoint that posts form data to forms-api/{action}, with the reCAPTCHA
 * token and form client name sent as headers; only the response status comes back, with no body.
 */
package app.content4

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FormsApi {
    @POST("forms-api/{action}")
    suspend fun submitForm(
        @Path(value = "action") action: String,
        @Header(value = "X-Recaptcha-Token") recaptchaToken: String,
        @Header(value = "X-FormClientName") formClientName: String,
        @Body formData: RequestBody,
    ): Response<Unit>
}
