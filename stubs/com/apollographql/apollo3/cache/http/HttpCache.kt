// Stand-in for Apollo Kotlin 3.x's apollo-http-cache (com.apollographql.apollo3.cache.http), which no
// registry here serves: the members graphql.GraphQLClient, GraphQLDataValidityTask, CacheCleaner and
// httpcache/HttpCacheExtensions call. Written from those callers: `httpCache(directory, maxSize)` installs an
// HttpCacheInterceptor keeping successful HTTP answers on disk (keyed by method, URL and body), at most
// maxSize bytes, oldest dropped first; the fetch policy and the do-not-store flag travel as request headers.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.MutableExecutionOptions
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import okio.Buffer
import okio.ByteString
import java.io.File

enum class HttpFetchPolicy {
    CacheFirst,
    CacheOnly,
    NetworkFirst,
    NetworkOnly,
}

const val CACHE_FETCH_POLICY_HEADER = "X-APOLLO-CACHE-FETCH-POLICY"
const val CACHE_DO_NOT_STORE_HEADER = "X-APOLLO-CACHE-DO-NOT-STORE"

/** Installs a disk cache of HTTP answers in [directory], at most [maxSize] bytes. */
fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder =
    addHttpInterceptor(HttpCacheInterceptor(DiskHttpCache(directory, maxSize)))

fun <T> MutableExecutionOptions<T>.httpFetchPolicy(httpFetchPolicy: HttpFetchPolicy): T =
    addHttpHeader(CACHE_FETCH_POLICY_HEADER, httpFetchPolicy.name)

fun <T> MutableExecutionOptions<T>.httpDoNotStore(httpDoNotStore: Boolean): T =
    addHttpHeader(CACHE_DO_NOT_STORE_HEADER, httpDoNotStore.toString())

/** The cache of a client's HTTP answers. */
interface ApolloHttpCache {
    fun read(key: String): HttpResponse?
    fun write(key: String, response: HttpResponse): HttpResponse
    fun clearAll()
}

/** The cache of the client's HttpCacheInterceptor; a client built without `httpCache` has none. */
val ApolloClient.httpCache: ApolloHttpCache
    get() = ((networkTransport as? HttpNetworkTransport)?.interceptors
        ?.firstOrNull { it is HttpCacheInterceptor } as? HttpCacheInterceptor)?.cache
        ?: throw IllegalStateException("no http cache configured")

/** One file per answer: status, header count, headers (name and value lines), then the body. */
class DiskHttpCache(private val directory: File, private val maxSize: Long) : ApolloHttpCache {
    @Synchronized
    override fun read(key: String): HttpResponse? {
        val file = File(directory, key)
        if (!file.isFile) return null
        val source = Buffer().write(file.readBytes())
        val builder = HttpResponse.Builder(source.readUtf8LineStrict().toInt())
        repeat(source.readUtf8LineStrict().toInt()) {
            builder.addHeader(source.readUtf8LineStrict(), source.readUtf8LineStrict())
        }
        return builder.body(source.readByteString()).build()
    }

    @Synchronized
    override fun write(key: String, response: HttpResponse): HttpResponse {
        val body = response.body?.readByteString() ?: ByteString.EMPTY
        val out = Buffer().writeUtf8("${response.statusCode}\n${response.headers.size}\n")
        response.headers.forEach { out.writeUtf8("${it.name}\n${it.value}\n") }
        out.write(body)
        directory.mkdirs()
        File(directory, key).writeBytes(out.readByteArray())
        var files = directory.listFiles().orEmpty().sortedBy { it.lastModified() }
        while (files.size > 1 && files.sumOf { it.length() } > maxSize) {
            files.first().delete()
            files = files.drop(1)
        }
        return HttpResponse.Builder(response.statusCode).headers(response.headers).body(body).build()
    }

    @Synchronized
    override fun clearAll() {
        directory.listFiles()?.forEach { it.delete() }
    }
}

/** Answers from [cache] or the network as the request's fetch policy says; stores 2xx answers. */
class HttpCacheInterceptor(val cache: ApolloHttpCache) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val key = cacheKey(request)
        val policy = request.headers.firstOrNull { it.name == CACHE_FETCH_POLICY_HEADER }?.value
            ?.let { HttpFetchPolicy.valueOf(it) } ?: HttpFetchPolicy.CacheFirst
        val doNotStore = request.headers.any { it.name == CACHE_DO_NOT_STORE_HEADER && it.value == "true" }
        val forward = request.newBuilder()
            .headers(request.headers.filter { it.name != CACHE_FETCH_POLICY_HEADER && it.name != CACHE_DO_NOT_STORE_HEADER })
            .build()
        when (policy) {
            HttpFetchPolicy.CacheOnly -> return cache.read(key) ?: throw ApolloNetworkException("no cached answer for ${request.url}")
            HttpFetchPolicy.CacheFirst -> cache.read(key)?.let { return it }
            else -> Unit
        }
        val response = try {
            chain.proceed(forward)
        } catch (e: ApolloException) {
            if (policy == HttpFetchPolicy.NetworkFirst) cache.read(key)?.let { return it }
            throw e
        }
        return if (response.statusCode in 200..299 && !doNotStore) cache.write(key, response) else response
    }

    override fun dispose() = Unit

    private fun cacheKey(request: HttpRequest): String {
        val buffer = Buffer().writeUtf8("${request.method.name} ${request.url}\n")
        request.body?.writeTo(buffer)
        return buffer.sha256().hex()
    }
}
