/*
 * Removes the cache entry keyed by the request's UUID string, locking on the map itself.
 */
package httpcache

import com.apollographql.apollo3.api.ApolloRequest

internal class HttpCacheEntryRemover(private val cache: MutableMap<String, String>, private val request: ApolloRequest<*>) {
    fun remove() {
        synchronized(cache) {
            cache.remove(request.requestUuid.toString())
        }
    }
}
