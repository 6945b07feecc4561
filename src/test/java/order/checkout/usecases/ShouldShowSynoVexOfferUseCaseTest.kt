/*
 * Runs the delivery bundle offer use case against a MockWebServer behind the app's GraphQL client.
 * It uses a signed-in member with id 1, the Netherlands region, and the real bundle loader and
 * order repository. offered() queues three JSON answers: no current bundle, then an open order
 * list and a closed order list, each with one home delivery on the given date. It then calls the
 * use case and returns its answer. The two cases differ only in the open order's date: 30 days
 * after the closed one, or 31.
 */
package order.checkout.usecases

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.graphql5.SynoVexRepository
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberB2BUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.payment.PaymentTooltipStore
import app.preferences2.AppPreferences
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import delivery2.SynoVexLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.GetOrdersUseCase
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase

/** The delivery bundle offer after an order: a signed-in Dutch member without a bundle whose last two deliveries lie at most 30 days apart. */
@RunWith(RobolectricTestRunner::class)
class ShouldShowSynoVexOfferUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The server URL is set before the client and order repository providers are read below.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
    /**
     * isAnonymous false makes the member signed in, and this one repository feeds both the member
     * use case and the B2B check.
     */
    private val members = Members(MutableStateFlow(Member2().copy(id = 1, isAnonymous = false)))
    /**
     * The region repository is set to the Netherlands inline, before the Dutch check is used.
     */
    private val useCase = ShouldShowSynoVexOfferUseCase(GetMemberUseCase(members),
        IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }),
        SynoVexLoader(SynoVexRepository(component.graphQLClientProvider.get()), IsMemberB2BUseCase(members)),
        PaymentTooltipStore(AppPreferences(app)), GetOrdersUseCase(component.orderRepositoryProvider.get()))

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one JSON response, and MockWebServer serves queued responses one per request in
     * order.
     */
    private fun answer(data: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(data))

    /**
     * One SUBMITTED home delivery, id 1, with a slot on the given date; everything but the date is
     * fixed.
     */
    private fun orders(date: String) = """{"data":{"orderFulfillments":{"result":[{"__typename":"Fulfillment","orderId":1,
        "delivery":{"deliveryMessage":null,"method":"HOME_DELIVERY","slot":{"date":"$date"},"status":"SUBMITTED"},
        "reopenable":false,"isSubscriptionOrder":false,"totalPrice":{"totalPrice":{"amount":1.0}}}]}}}"""

    /**
     * The answers are served in queue order, so they reach the right queries only if the use case
     * asks in this same order.
     */
    private fun offered(open: String, closed: String): Boolean {
        // No current bundle (the answer holds none), then the open and the closed orders.
        answer("""{"data":{"subscriptionFixedDeliverySlotCurrent":null,"subscriptionCurrent":null}}""")
        answer(orders(open))
        answer(orders(closed))
        // runBlocking waits on the test thread for the suspending use case.
        return runBlocking { useCase() }
    }

    @Test
    fun `the offer follows a second delivery within 30 days`() {
        // Thirty days apart is the widest gap that still gets the offer.
        assertEquals(true, offered("2026-03-31", "2026-03-01"))
        // Thirty-one days apart is one day too many.
        assertEquals(false, offered("2026-04-01", "2026-03-01"))
    }

    private class Members(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        /**
         * Returns the flow's current member, the same one that dataSource holds.
         */
        override suspend fun getCurrentMember() = state.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }
}
