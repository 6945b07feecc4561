/*
 * Drives InterceptorChain over a list of Interceptor2s that ends in a NetworkInterceptor, whose
 * two loaders are both one fake ContentLoader. Each interceptor and the fake transport append to
 * seen, so tests check the order of visits. The transport answers with a single data-less response
 * carrying the request's uuid. Chains start at index 0, and runBlocking collects the resulting
 * flow.
 */
package network.interceptor

import app.graphql3.PurchaseStampServerTimeQuery
import app.graphql3.SetFavoriteStoreMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import content.loading.ContentLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class InterceptorChainTest {
    /**
     * Appended to when proceed or load is called, not when the flow is collected.
     */
    private val seen = mutableListOf<String>()

    /**
     * Records the operation name and returns one response built from the request's operation and
     * uuid, with null data; dispose does nothing.
     */
    private val transport = object : ContentLoader {
        override fun <D : Operation.Data> load(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
            seen += "transport:" + request.operation.name()
            return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, null).build())
        }

        override fun dispose() {}
    }

    /**
     * Records its name and hands the unchanged request to the rest of the chain.
     */
    private fun recording(name: String) = object : Interceptor2 {
        override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: InterceptorChain): Flow<ApolloResponse<D>> {
            seen += name
            return chain.proceed(request)
        }
    }

    /**
     * The same transport is passed for both loaders, so the call lands in seen whichever one the
     * network interceptor picks for an operation. Unconfined runs the work on the caller's thread.
     */
    private val network = NetworkInterceptor(transport, transport, Dispatchers.Unconfined)

    @Test
    fun queryPassesEachInterceptorInOrderThenTheTransport() = runBlocking {
        val request = ApolloRequest.Builder(PurchaseStampServerTimeQuery()).build()
        val chain = InterceptorChain(0, listOf(recording("auth"), recording("logging"), network))

        // toList collects the single response the transport emitted.
        val responses = chain.proceed(request).toList()

        assertEquals(listOf("auth", "logging", "transport:PurchaseStampServerTime"), seen)
        // The same uuid shows the transport's response came back unchanged through both
        // interceptors.
        assertSame(request.requestUuid, responses.single().requestUuid)
    }

    @Test
    fun mutationIsLoadedThroughTheTransport() = runBlocking {
        val request = ApolloRequest.Builder(SetFavoriteStoreMutation()).build()

        InterceptorChain(0, listOf(network)).proceed(request).toList()

        // The expected name is taken from the mutation itself instead of being written out.
        assertEquals(listOf("transport:" + SetFavoriteStoreMutation().name()), seen)
    }

    @Test
    fun subscriptionIsLoadedThroughTheTransport() = runBlocking {
        // A hand-made subscription, so the subscription path is covered without a generated
        // operation.
        InterceptorChain(0, listOf(network)).proceed(ApolloRequest.Builder(Ticks()).build()).toList()

        assertEquals(listOf("transport:Ticks"), seen)
    }

    /**
     * proceed is called without collecting the flow, so the exception must come from proceed
     * itself as the chain runs past its end.
     */
    @Test(expected = IllegalStateException::class)
    fun proceedingPastTheLastInterceptorFails() {
        // The last interceptor hands on instead of ending the chain.
        InterceptorChain(0, listOf(recording("only"))).proceed(ApolloRequest.Builder(PurchaseStampServerTimeQuery()).build())
    }

    /**
     * A minimal Subscription that only names itself. The fake transport never parses data, so
     * adapter() is never reached.
     */
    private class Ticks : Subscription<Ticks.Data> {
        class Data : Subscription.Data

        override fun id() = "ticks"
        override fun name() = "Ticks"
        override fun document() = "subscription Ticks { ticks }"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
        override fun adapter(): Adapter<Data> = throw UnsupportedOperationException()
        override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()
    }
}
