package httpcache

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.cache.http.CACHE_DO_NOT_STORE_HEADER
import com.apollographql.apollo3.cache.http.httpCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.nio.file.Files

/** getHttpCache hands out the cache the client was built with, and fails on a client without one; setDoNotStore marks a call for the cache. */
class HttpCacheExtensionsTest {

    @Test
    fun findsTheInstalledCacheOrFails() {
        val client = ApolloClient.Builder().serverUrl("https://example.invalid/graphql")
            .httpCache(Files.createTempDirectory("http-cache").toFile(), 1_000_000).build()
        assertSame(client.httpCache, client.getHttpCache())
        val bare = ApolloClient.Builder().serverUrl("https://example.invalid/graphql").build()
        val error = runCatching { bare.getHttpCache() }.exceptionOrNull()
        assertEquals("no http cache configured", error?.message)
    }

    @Test
    fun doNotStoreIsSentAsTheHeaderTheCacheReads() {
        val builder = ApolloClient.Builder().setDoNotStore(true)
        assertEquals(listOf(HttpHeader(CACHE_DO_NOT_STORE_HEADER, "true")), builder.httpHeaders)
    }
}
