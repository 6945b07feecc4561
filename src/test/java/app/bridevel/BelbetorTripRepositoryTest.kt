/*
 * Drives BelbetorTripRepository and BelbetorBasketRepository against a MockWebServer started for
 * each test instance, and records some observer callbacks as short strings in events. Barcodes
 * enter through a ScanResultDispatcher on the main looper, the card holder comes from the shared
 * builders, and settings are read back from preferences. Quantity changes are held on the main
 * looper before they are sent. That test therefore advances the Robolectric looper clock before
 * expecting the request, then polls for the asynchronous answer.
 */
package app.bridevel

import android.os.Handler
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.EanRis
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import nl.ah.appie.dto.belbetor.Trip
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The self-scan trip: which scanned codes count as products, the terms gate, and queued basket changes. */
@RunWith(RobolectricTestRunner::class)
class BelbetorTripRepositoryTest {

    /**
     * Started as the field is built so its URL exists when basket is built below; shut down after
     * each test.
     */
    private val server = MockWebServer().apply { start() }
    private val basket = BelbetorBasketRepository(belbetorApiClient(server.url("/").toString()))
    private val barcodes = ScanResultDispatcher(Handler(Looper.getMainLooper()))
    /**
     * Only the unknown, accepted and redirect callbacks are recorded; the others do nothing.
     */
    private val events = mutableListOf<String>()

    private val repository = belbetorTripRepository(basket, barcodes).apply {
        addObserver(object : BelbetorTripRepository.BelbetorObserver {
            override fun onBusyChanged(busy: Boolean) = Unit
            override fun onBarcodeUnknown(barcode: String) { events += "unknown $barcode" }
            override fun onBarcodeAccepted(barcode: String) { events += "accepted $barcode" }
            override fun onSubtotalsChanged(subtotals: Subtotals) = Unit
            override fun onItemsChanged(items: List<Item>) = Unit
            override fun onMessage(message: Message) = Unit
            override fun onCleared() = Unit
            override fun onRedirect(redirectEnum: Redirect, message: Message?) { events += "redirect $redirectEnum" }
            override fun onPromptRequired(prompt: Prompt) = Unit
            override fun onError(throwable: Throwable) = Unit
            override fun shouldInterceptBarcode(barcode: String) = false
        })
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun onlyCodesInsideAnEanRangeAreAccepted() {
        // A single EAN range, from 8710000000000 up to 8719999999999.
        barcodes.eanRisList = listOf(EanRis(maxRange = "8719999999999", minRange = "8710000000000"))
        repository.setOwner(true)

        listOf("8710000000000", "8720000000000", "NOT-A-CODE").forEach(barcodes::updateBarcode)

        // 8710000000000 is the lower bound itself and counts as inside; 8720000000000 is above the
        // maximum, and a non-numeric code is unknown as well.
        assertEquals(listOf("accepted 8710000000000", "unknown 8720000000000", "unknown NOT-A-CODE"), events)
    }

    @Test
    fun aCardHolderWhoHasNotAcceptedTheTermsIsSentToThem() {
        // cardHolder has a card number but has not accepted the terms, so startTrip redirects
        // instead of starting a session.
        repository.startTrip()

        assertEquals(listOf("redirect ACCEPT_TERMS"), events)
    }

    @Test
    fun anotherBonusCardDropsTheTripOfTheFirst() {
        val settings = belbetorSettings().settingsPreferences
        // commit writes at once, so the stored device_uuid is there before the card changes.
        settings.edit().putString("device_uuid", "trip-of-card-1").commit()
        basket.cache.basket = Basket(items = listOf(Item(barcode = "871", price = 100, quantity = 1)))

        // Changing the card number alone is expected to clear the stored device_uuid and the
        // cached basket.
        repository.seldeNexRepository.setCardNumber("2620000000002")

        assertEquals(null, settings.getString("device_uuid", null))
        assertEquals(emptyList<Item>(), basket.cache.basket.items)
        // The new number is also remembered as the previous one, so a later change is compared
        // against it.
        assertEquals("2620000000002", repository.seldeNexRepository.getPreviousCardNumber())
    }

    @Test
    fun aQuantityChangeShowsAtOnceAndIsSentOnceTheTapsSettle() {
        basket.cache.basket = Basket(items = listOf(Item(barcode = "871", price = 100, quantity = 1)))
        // One response is queued for the one request expected.
        server.enqueue(MockResponse().setBody("""{"result":{"basket":{"items":[{"barcode":"871","price":300,"quantity":3}]}}}"""))
        var answered: Trip? = null

        // Two taps in a row, each applied to the cached basket straight away.
        basket.updateQuantity(2, "871", { answered = it }, { throw it })
        basket.updateQuantity(3, "871", { answered = it }, { throw it })
        // The price already shows quantity 3 at 100 a unit, before any request is sent.
        assertEquals(300, basket.cache.basket.items.single().price)

        // Advances the main looper's clock by 600 ms so the held change is sent; the body carries
        // only the last quantity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", request.method)
        assertEquals("""{"quantity":3}""", request.body.readUtf8())
        // Polls up to 50 times, 100 ms apart, until the callback has run and no updates are
        // pending, since the answer arrives asynchronously.
        for (i in 0 until 50) if (answered == null || basket.pendingUpdates.hasPendingUpdates()) Thread.sleep(100)
        assertEquals(3, answered!!.result!!.basket!!.items.single().quantity)
        // Both taps together produced exactly one request.
        assertEquals(1, server.requestCount)
        assertFalse(basket.pendingUpdates.hasPendingUpdates())
    }
}
