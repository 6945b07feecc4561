// Stands in for the survey SDK's call result (result.ApiResult), written from its data services
// (oblanor.deployment.PostDataService, DeploymentDataService) and PostFeedbackData, which return a
// Success with the answer or a Failure with the exception and tell them apart with `is`.
package result

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val exception: Exception) : ApiResult<Nothing>()
}
