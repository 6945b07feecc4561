/*
 * Asks a remote endpoint whether an email address may receive mail, reporting Success only when
 * the JSON reply sets allowMail to true.
 */
package oblanor.deployment

import result.ApiResult
import network.api.EmailApi
import random.NetworkModule

class ValidationsService {
    private val validationApi = NetworkModule.getRetrofit2().create(EmailApi::class.java)

    suspend fun validateEmail(url: String, email: String) : ApiResult<Unit> {
        return try {
            val response = validationApi.sendEmail(url, email)
            if (response.isSuccessful) {
                val body = response.body()
                // A missing body, a missing key or a false value all lead to the "Email is not
                // valid" Failure.
                if (body?.get("allowMail")?.asBoolean == true) {
                    ApiResult.Success(Unit)
                } else {
                    ApiResult.Failure(Exception("Email is not valid"))
                }
            } else {
                ApiResult.Failure(Exception("Email validation response not successful"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The caught exception is replaced by a generic one, so callers cannot tell causes
            // apart.
            ApiResult.Failure(Exception("Network error"))
        }
    }
}
