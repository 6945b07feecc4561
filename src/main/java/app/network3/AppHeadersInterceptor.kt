/*
 * An OkHttp interceptor that sets JSON, client, version and region headers on each request before
 * passing it on down the chain.
 */
package app.network3

import app.region.RegionRepository
import clientinfo.ClientInfo
import okhttp3.Interceptor
import okhttp3.Response

internal class AppHeadersInterceptor(
    private val clientInfo: ClientInfo,
    private val regionRepository: RegionRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val updatedRequest = request.newBuilder().apply {
            // header() replaces any value already set under the same name, so these five override
            // whatever the caller set.
            header("Content-Type", "application/json")
            header("Deliver-Errors-In-Json", "true")
            header("X-ClientName", "GroceryApp")
            header("X-ClientVersion", clientInfo.version)
            // The region is read on every request, so a region change applies from the next
            // request on.
            header("X-Application", regionRepository.getRegion().code)
            // Accept is only a default, and a caller's own Accept header is kept.
            if (request.header("Accept") == null) {
                header("Accept", "application/json")
            }
        }.build()

        return chain.proceed(updatedRequest)
    }
}
