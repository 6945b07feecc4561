/*
 * Single-method contract turning a value plus its request context into a string key.
 */
package app.cache2

import request.RequestContext

fun interface CacheKeyGenerator<T> {
    fun key(value: T, context: RequestContext): String
}
