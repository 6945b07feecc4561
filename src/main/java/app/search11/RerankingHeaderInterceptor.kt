/*
 * OkHttp interceptor for requests whose encoded path contains product/search/v2. It moves a
 * rerankingHeader query parameter into the X-Variant-Reranking header and strips that parameter
 * from the URL. All other requests go on as they came.
 */
package app.search11

import okhttp3.Interceptor
import okhttp3.Response

class RerankingHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        var rerankingHeaderValue: String? = null

        // The reranking value arrives as a query parameter and is moved into a request header.
        val rerankingHeaderName = request.url.queryParameterNames.firstOrNull { it == "rerankingHeader" }
        if (rerankingHeaderName != null) {
            rerankingHeaderValue = request.url.queryParameter(rerankingHeaderName)
        }

        // A rerankingHeader parameter on any other path stays in the URL.
        if (rerankingHeaderValue != null && request.url.encodedPath.contains("product/search/v2")) {
            requestBuilder.header("X-Variant-Reranking", rerankingHeaderValue)
            // All occurrences of the parameter are removed, but the header carries only the first
            // value that queryParameter returned.
            val newUrl = request.url
                .newBuilder()
                .removeAllQueryParameters("rerankingHeader")
                .build()
            requestBuilder.url(newUrl)
        }


        return chain.proceed(requestBuilder.build())
    }
}
