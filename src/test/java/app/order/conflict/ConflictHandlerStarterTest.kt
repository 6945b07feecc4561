/*
 * For each case, the test points the component's order API at a `MockWebServer` holding one canned
 * answer and enters order mode with a local order. It then registers a handler that catches every
 * message on the board, starts conflict resolution, and drives the main looper until a message
 * arrives. The tests check the message's class and the order the order mode helper then holds. A
 * server order with another id replaces the local one, and a 404 leaves order mode. The component
 * is shared state: `resolve` overwrites its order API provider and GraphQL URL before entering
 * order mode and starting resolution.
 */
package app.order.conflict

import network.client.answeringTokens
import androidx.test.core.app.ApplicationProvider
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.order.OrderApi
import app.order.OrderApiClient
import app.order2.DeliveryMetadata
import app.order2.OrderType
import dialog.LeftOrderModeMessage
import dialog.SwitchedOrderMessage
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import dagger.internal.Provider
import messaging.Message
import messaging.MessageHandler
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An order mode conflict met by the list sync runs through the app's handler (on the main thread, where order mode's listeners and
 * the messages' dialogs run): the server's order (or none) wins, and the user is told.
 */
@RunWith(RobolectricTestRunner::class)
class ConflictHandlerStarterTest {
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    /**
     * Both the handler and the polling loop lock on this list.
     */
    private val posted = mutableListOf<Message>()

    private fun resolve(localOrder: Long, serverAnswer: MockResponse): List<Message> {
        // The answer is queued before the server starts, so the first request it gets receives it.
        val server = MockWebServer().answeringTokens().apply { enqueue(serverAnswer); start() }
        // Each later `get` builds a client over Retrofit rebased on the server's root.
        // `graphQlServerUrl` is set on the component inside the same expression, before
        // `retrofitProvider` is read.
        component.orderApiClientProvider = Provider { OrderApiClient(component.gsonProvider.get(),
            component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(OrderApi::class.java)) }
        // The local order has id `localOrder` and closes tomorrow; the server's answer decides
        // what replaces it.
        component.orderModeHelperProvider.get().enterOrderMode(OrderList(deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(), null, null),
            orderLastChangeTimeMillis = System.currentTimeMillis(), receiptMetaData = OrderReceiptDataType(), orderNumber = localOrder, isReopened = false,
            checkoutStatus = "NOT-READY-FOR-CHECKOUT", type = OrderType.HOME_DELIVERY, closingDateTime = LocalDateTime.now().plusDays(1), minimumOrderAmount = null))
        // `canHandle` returns true, so every message posted to the board lands in `posted`.
        component.messageBoard.register(object : MessageHandler {
            override fun canHandle(message: Message) = true
            override fun handle(message: Message) { synchronized(posted) { posted += message } }
        })
        component.conflictHandlerStarterProvider.get().startResolution(false)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper in 10 ms slices for up to 10 s, and stops at the first message.
        // Work posted to that looper would not run without this.
        while (synchronized(posted) { posted.isEmpty() } && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        server.shutdown()
        // Returns the list itself, which can hold more than one message if several were posted
        // before the loop saw it.
        return posted
    }

    @Test
    fun `the server's other order replaces the app's`() {
        val messages = resolve(4711, MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"id":77,"shoppingType":"DELIVERY","filteredShoppingListItems":[]}"""))

        assertEquals(listOf(SwitchedOrderMessage::class.java), messages.map { it.javaClass })
        assertEquals(77L, component.orderModeHelperProvider.get().order?.orderNumber)
    }

    @Test
    fun `without an order on the server the app leaves order mode`() {
        // Created before `resolve`, so its order mode listener is in place when order mode is
        // left; the last assertion reads its state.
        val tabs = component.viewModelFactory().create(app.tabs.TabViewModel::class.java) // listens to order mode on the main thread
        val messages = resolve(4711, MockResponse().setResponseCode(404))

        assertEquals(listOf(LeftOrderModeMessage::class.java), messages.map { it.javaClass })
        assertEquals(null, component.orderModeHelperProvider.get().order)
        assertEquals(false, tabs.isConsentUseCaseEnabled.value)
    }
}
