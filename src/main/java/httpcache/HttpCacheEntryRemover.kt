package httpcache

import app.graphql.runtime.ContentRequest

internal class HttpCacheEntryRemover(private val cache: MutableMap<String, String>, private val request: ContentRequest<*>) {
    fun remove() {
        // Locks on the map itself, so removals serialize with any other code that synchronizes on
        // this same map.
        synchronized(cache) {
            cache.remove(request.key.toString())
        }
    }
}
