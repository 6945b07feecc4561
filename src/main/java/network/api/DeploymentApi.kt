/*
 * Retrofit interface whose suspend GET calls take the full URL per call and return the raw
 * Response, leaving status checks to callers.
 */
package network.api

import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import forms.FormResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface DeploymentApi {
    @GET suspend fun fetchDeployment(
        @Url url: String
    ): Response<DeploymentModel>

    @GET suspend fun fetchConfig(@Url url: String): Response<FormResult>
}
