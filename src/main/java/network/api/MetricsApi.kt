/*
 * Sends a metrics body by POST to a URL given per call, returning only the raw Response without
 * content.
 */
package network.api

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface MetricsApi {
    @POST suspend fun postMetrics(
        @Url url: String,
        @Body metricsModel: MetricsModel,
    ): Response<Unit>
}
