// Stand-in for Apollo Kotlin 3.x's apollo-http-cache (com.apollographql.apollo3.cache.http), which no
// registry here serves: the members graphql.GraphQLClient, GraphQLDataValidityTask and CacheCleaner call. It keeps no cache: every call goes to
// the network whatever policy it asks for, and nothing is stored.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.MutableExecutionOptions
import java.io.File

enum class HttpFetchPolicy {
    CacheFirst,
    CacheOnly,
    NetworkFirst,
    NetworkOnly,
}

/** No cache is installed: the client is returned as it is. */
@Suppress("UNUSED_PARAMETER")
fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder = this

/** Without a cache every policy reads from the network. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun <T> MutableExecutionOptions<T>.httpFetchPolicy(httpFetchPolicy: HttpFetchPolicy): T = this as T

/** Without a cache nothing is stored anyway. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun <T> MutableExecutionOptions<T>.httpDoNotStore(httpDoNotStore: Boolean): T = this as T

/** The cache of a client: without a cache nothing is stored, so clearing removes nothing. */
interface ApolloHttpCache {
    fun clearAll()
}

/** No cache is installed: the client's cache is an empty one. */
val ApolloClient.httpCache: ApolloHttpCache
    get() = object : ApolloHttpCache {
        override fun clearAll() = Unit
    }
