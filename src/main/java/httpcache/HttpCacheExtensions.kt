package httpcache

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.MutableExecutionOptions
import com.apollographql.apollo3.cache.http.ApolloHttpCache
import com.apollographql.apollo3.cache.http.HttpCacheInterceptor
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.network.http.HttpNetworkTransport

/**
 * Returns the [ApolloHttpCache] of the http cache interceptor on the network transport.
 * */
fun ApolloClient.getHttpCache(): ApolloHttpCache {
    // Only an HttpNetworkTransport carries interceptors; any other transport fails here instead of
    // returning null.
    val networkTransport = (this.networkTransport as? HttpNetworkTransport) ?: throw IllegalStateException("cannot get the HttpCache, networkTransport is not a HttpNetworkTransport")
    // The first HttpCacheInterceptor found wins; with none installed this throws rather than
    // returning a cache that stores nothing.
    val interceptor = networkTransport.interceptors.firstOrNull { it is HttpCacheInterceptor } ?: throw IllegalStateException("no http cache configured")
    return (interceptor as HttpCacheInterceptor).cache
}

/**
 * Ask httpcache to not persist a certain request
 * */
fun <T> MutableExecutionOptions<T>.setDoNotStore(value: Boolean): T {
    // The flag travels as the text "true" or "false" under this header name.
    return this.addHttpHeader("X-APOLLO-CACHE-DO-NOT-STORE", value.toString())
}

/**
 * Adds the given [HttpFetchPolicy] to this call and returns the call.
 * */
fun MutableExecutionOptions<*>.withHttpFetchPolicy(httpFetchPolicy: HttpFetchPolicy): Any {
    // The policy is attached as client context; the call itself is returned unchanged, so chaining
    // continues on the same object.
    addExecutionContext(HttpFetchPolicyContext(httpFetchPolicy))
    return this
}
