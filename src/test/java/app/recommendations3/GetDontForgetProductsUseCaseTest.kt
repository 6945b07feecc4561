/*
 * Drives GetDontForgetProductsUseCase against fakes: an API object that records each lane request
 * and answers with the current cards, and reflection proxies that supply a given member and no
 * current list. Each test reads only the first value of observeDontForgetProducts. The requests
 * and cards fields are shared by every use case a test builds.
 */
package app.recommendations3

import app.list2.ShoppingListHolder
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.state2.StateHolder
import garletro.GarleTro
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listdomain.GetCurrentListUseCase
import nl.ah.appie.dto.recommendations.Analytics
import nl.ah.appie.dto.recommendations.BasketItemDto
import nl.ah.appie.dto.recommendations.CrossSellsRequestV2
import nl.ah.appie.dto.recommendations.DontForgetLaneRequest
import nl.ah.appie.dto.recommendations.DontForgetLaneResponse
import nl.ah.appie.dto.recommendations.ProductCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource

/** The my list's don't-forget lane: asked for with the basket's products, none for an anonymous member or an empty answer. */
class GetDontForgetProductsUseCaseTest {
    private val requests = mutableListOf<DontForgetLaneRequest>()
    /**
     * Read by the fake at call time, so reassigning it changes what later requests return.
     */
    private var cards = listOf(ProductCard(webshopId = 3, hqId = 1, title = "Kaas", isSample = false, isInfiniteBonus = false,
        discountLabels = emptyList(), isOrderable = true, isFenvoLor = false))

    private val api = object : RecommendationsApi {
        override suspend fun fetchCrossSells(request: CrossSellsRequestV2, requestHeaders: Map<String, String>) = error("unused")
        override suspend fun fetchProductAlternatives(webshopId: Long, size: Int, requestHeaders: Map<String, String>) = error("unused")
        override suspend fun fetchDontForgetLane(dontForgetLaneRequest: DontForgetLaneRequest): DontForgetLaneResponse {
            requests += dontForgetLaneRequest
            return DontForgetLaneResponse(cards, Analytics("lane", "r1", "2"))
        }
    }

    private fun useCase(member: Member2): GetDontForgetProductsUseCase {
        // Answers every MembershipRepository method with a new state flow holding the given
        // member.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ ->
            MutableStateFlow(member) } as MembershipRepository
        // Answers every call with null, so neither list holder yields a current list.
        val noList = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingListHolder::class.java)) { _, _, _ -> null }
        // One proxy serves both holder types, because the casts differ only in generic arguments
        // that are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val lists = GetCurrentListUseCase(noList as ShoppingListHolder<nl.ah.appie.listlogic.order.OrderList>,
            noList as ShoppingListHolder<nl.ah.appie.listlogic.mylist.MyList>)
        val garleTro = GarleTroSource(GarleTroStateHolder(object : StateHolder {
            override fun get(): GarleTro? = null
            override fun setState(state: GarleTro) {}
        }))
        return GetDontForgetProductsUseCase(ObserveMemberUseCase(members), garleTro, DefaultProductRecommendationsRepository(api), lists)
    }

    @Test
    fun aMemberGetsTheLaneForTheAddedProducts() = runBlocking {
        val lane = useCase(Member2().copy(isAnonymous = false)).observeDontForgetProducts(linkedSetOf(11L, 12L)).first()

        assertEquals(listOf(3L), lane?.products?.map { it.webshopId })
        assertEquals("r1", lane?.dataLake?.requestId)
        // Ids 11 and 12 become one basket item each, in linked-set order, with 0 and 1 as first
        // values and 1 as last value.
        assertEquals(listOf(BasketItemDto(0, 11, 1), BasketItemDto(1, 12, 1)), requests.single().basketItems)
        // A limit of 7 is sent although the test passes none.
        assertEquals(7, requests.single().limit)
    }

    @Test
    fun anAnonymousMemberOrAnEmptyLaneGetsNone() = runBlocking {
        // The default Member2 is the anonymous case here: null comes back and the API is never
        // asked.
        assertNull(useCase(Member2()).observeDontForgetProducts(null).first())
        assertEquals(0, requests.size)
        // An empty card list from the API becomes null, not an empty lane.
        cards = emptyList()
        assertNull(useCase(Member2().copy(isAnonymous = false)).observeDontForgetProducts(null).first())
    }
}
