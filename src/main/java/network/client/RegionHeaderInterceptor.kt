/*
 * Adds an x-locale header derived from the stored region to requests that lack one. A header the
 * caller already set is left untouched.
 */
package network.client

import app.region.Region
import app.region.RegionRepository

import okhttp3.Interceptor
import okhttp3.Response

class RegionHeaderInterceptor(private val regionRepository: RegionRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()

        if (originalRequest.header("x-locale") == null) {
            // Any region other than NETHERLANDS gets nl_BE.
            newRequestBuilder.header("x-locale", if (regionRepository.getRegion() == Region.NETHERLANDS) "nl_NL" else "nl_BE")
        }

        val newRequest = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
