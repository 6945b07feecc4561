package httpcache

import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.ApolloRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cache-key map is keyed by the request's id: removing forgets that request's key only. */
class HttpCacheEntryRemoverTest {

    @Test
    fun removesTheEntryOfItsRequest() {
        val request = ApolloRequest.Builder(PurchaseStampBalanceQuery()).build()
        val other = ApolloRequest.Builder(PurchaseStampBalanceQuery()).build()
        val keys = mutableMapOf(request.requestUuid.toString() to "k1", other.requestUuid.toString() to "k2")
        HttpCacheEntryRemover(keys, request).remove()
        assertEquals(mapOf(other.requestUuid.toString() to "k2"), keys)
    }
}
