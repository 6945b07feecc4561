/*
 * Fetches two kinds of remote data through one Retrofit DeploymentApi client: deployment rules,
 * keyed by a deployment key, and a form, keyed by form id and domain. Each call builds a full URL,
 * logs its progress and wraps outcomes in a result type instead of throwing: rules come back as
 * ApiResult and forms as FormResult. Unsuccessful HTTP statuses, null bodies and thrown exceptions
 * all become failure values, so callers branch on the result rather than catch. The two methods
 * share only the client and keep no state between calls.
 */
package oblanor.deployment

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import forms.FormResult
import network.api.DeploymentApi
import random.NetworkModule
import result.ApiResult

/**
 * This class is responsible for fetching both the Deployment rules as well as the forms.
 * When a call fails or its response body is null, a failure holding an exception with the potential message is returned.
 */
class DeploymentDataService {


    /**
     * Created once per instance and shared by both fetch methods, which pass it complete URLs.
     */
    private val deploymentService = NetworkModule.getRetrofit2().create(DeploymentApi::class.java)

    /**
     * Returns Success only when the HTTP call succeeds, the body is present and its own code field
     * is 200; for example an HTTP 200 response whose body carries code 404 yields a Failure
     * reading "Request Error deployment rules. Response code is: 404".
     */
    suspend fun fetchDeploymentRules (deploymentKey: String?) : ApiResult<DeploymentModel> {
        val deploymentRulesUrl = "https://deploy.oblanor.com/config/mobile/$deploymentKey"

        // A null key skips the network call entirely and falls through to the run block below.
        return deploymentKey?.let {
            try {
                logging(
                    "DeploymentDataService.kt",
                    "Starting deployment rules GET call to $deploymentRulesUrl"
                )

                val deploymentResponse = deploymentService.fetchDeployment(deploymentRulesUrl)

                when {
                    deploymentResponse.isSuccessful -> {
                        logging(
                            "DeploymentDataService.kt",
                            "REST deployment rules GET call was successful..."
                        )

                        deploymentResponse.body()?.let { deploymentModel ->
                            logging(
                                "DeploymentDataService.kt",
                                "Response deployment rules body is not null..."
                            )

                            if (deploymentModel.code == 200) {
                                logging(
                                    "DeploymentDataService.kt",
                                    "Deployment rules code value is 200, success call process"
                                )
                                // let is inline, so this return exits fetchDeploymentRules itself
                                // rather than only the lambda, as do the other returns in this
                                // block.
                                return ApiResult.Success(deploymentModel)
                            }

                            logging(
                                "DeploymentDataService.kt",
                                "Request deployment rules Error. Deployment response code value is: ${deploymentModel.code}"
                            )
                            return ApiResult.Failure(Exception("Request Error deployment rules. Response code is: ${deploymentModel.code}"))

                        }

                            // Reached only when body() is null, since the let block above returns
                            // in both of its branches.
                            logging("DeploymentDataService.kt", "Response body is null.")

                        return ApiResult.Failure(Exception("Response body is null"))
                    }
                    else -> {
                        logging(
                            "DeploymentDataService.kt",
                            "Response to $deploymentRulesUrl not successful."
                        )

                        // The failure message is the string form of the error body object.
                        return ApiResult.Failure(Exception("${deploymentResponse.errorBody()}"))
                    }
                }

            } catch (exception: Exception) {
                // Exceptions from the call or from parsing land here; only the message is carried
                // into the new Exception, so the original type and stack trace appear only in this
                // printed output.
                exception.printStackTrace()
                logging("DeploymentDataService.kt", "Exception during the REST call to $deploymentRulesUrl: $exception")
                return ApiResult.Failure(Exception(exception.message))
            }

        } ?: run {
            logging("DeploymentDataService.kt", "Deployment key is null")
            // This failure keeps a NullPointerException type, which tells a missing key apart from
            // a failed request.
            ApiResult.Failure(NullPointerException("Deployment key is null."))
        }
    }

    /**
     * Returns FormResult directly: the body is already deserialized as a FormResult, so its kind
     * is passed through, while transport problems become FormResult.Error.
     */
    suspend fun fetchForm (formId: String, domain:String) : FormResult {
        val surveyUrl = "https://cacheorcheck.oblanor.com/survey/public/json-stream?key=$formId&domain=$domain&withBase=true"

        return try {
            logging(
                "DeploymentDataService.kt",
                "Starting GET call to: $surveyUrl..."
            )

            val surveyResponse = deploymentService.fetchConfig(
                surveyUrl
            )

            // raw() gives the underlying HTTP response, whose isSuccessful is true for status
            // codes 200 to 299.
            val isResponseSuccessful = surveyResponse.raw()

            when {
                isResponseSuccessful.isSuccessful -> {
                    logging(
                        "DeploymentDataService.kt",
                        "Response is successful..."
                    )

                    // A null body maps to null so the run block below turns it into a failure;
                    // Error, NotFound and FormExists bodies are passed on as results of the same kind.
                    when (val model = surveyResponse.body()) {
                        null -> null
                        is FormResult.Error -> {
                            logging(
                                "DeploymentDataService.kt",
                                "Error: ${model.exception.message}"
                            )
                            FormResult.Error(model.exception)
                        }
                        FormResult.NotFound -> FormResult.NotFound
                        is FormResult.FormExists -> {
                            logging("DeploymentDataService.kt", "Response body is NOT empty.")
                            FormResult.FormExists(model.formModel)
                        }
                    } ?: run {
                        logging("DeploymentDataService.kt", "Error: response body is empty.")
                        FormResult.Error(Exception("Response body is null"))
                    }
                }
                else -> {
                    val errorBody = surveyResponse.errorBody()
                    logging(
                        "DeploymentDataService.kt",
                        "Error: response is NOT successful. error body: $errorBody"
                    )
                    FormResult.Error(Exception( "$errorBody"))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            logging("DeploymentDataService.kt", "Exception during the REST call to $surveyUrl: $ex")
            // Nothing is rethrown; any exception becomes a FormResult.Error carrying the original
            // message.
            FormResult.Error(Exception(ex.message))
        }
    }
}
