/*
 * Checks an email against the survey service's business-email validation route on the given host
 * and reduces the API result to a Boolean.
 */
package app.survey.validation

import oblanor.deployment.ValidationsService
import result.ApiResult

internal class ValidateEmail {
    private val httpClient = ValidationsService()

    suspend operator fun invoke(host: String, email: String): Boolean {
        val baseApiUrl = "https://$host"
        val route = "/survey/public/validate-business-email"
        val url = baseApiUrl + route
        val validateDomainResult = httpClient.validateEmail(url, email)
        // Any failure result gives false.
        return when (validateDomainResult) {
            is ApiResult.Success -> true
            is ApiResult.Failure -> false
        }
    }
}
