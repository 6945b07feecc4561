/*
 * Prices My List against a StandInBackend that starts once for the class from a data directory,
 * with its base URL published as a system property until the class ends. The test builds the use
 * case over the component's GraphQL client and runs the call on a thread of its own under
 * runBlocking. Meanwhile the test thread keeps idling the main looper so work posted there can
 * proceed. The result comes back through an AtomicReference and is checked for price and discount.
 */
package app.totals.usecase

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.totals.repository.DefaultTotalPriceRepository
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * My List's total (its price bar), as the list's view model gets it (`TotalPriceDelegate`'s use case over the app's GraphQL
 * client): the stand-in backend prices the list's products (data/products.json) and takes off this week's bonus (data/bonus.json).
 */
@RunWith(RobolectricTestRunner::class)
class GetTotalPriceUseCaseStandInTest {

    @Test
    fun theListsTotalIsItsProductsPricesLessTheWeeksBonus() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val useCase = GetTotalPriceUseCase(DefaultTotalPriceRepository(component.graphQLClientProvider.get()))
        // Stays null until the worker thread finishes. runCatching stores a failure as well, so
        // getOrThrow below rethrows it on the test thread.
        val result = AtomicReference<Result<Any?>?>(null)
        // 4 x milk (1.15, no bonus) and 2 x broccoli (2.19, 25% off this week: 1.64)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { useCase(mapOf(100201L to 4, 100101L to 2)) } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Idles in 50 ms steps for up to 40 seconds, longer than the worker's 30-second timeout,
        // so a timeout normally arrives as a failed result rather than a null.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        // If neither a result nor a timeout arrived before the deadline, !! throws here.
        val total = result.get()!!.getOrThrow() as totalprice.TotalPriceModel
        // 4 x 1.15 = 4.60 plus 2 x 1.64 = 3.28 gives 7.88. The discount is 2 x (2.19 - 1.64) =
        // 1.10.
        assertEquals(7.88, total.price.toDouble(), 0.001)
        assertEquals(1.10, total.discount.toDouble(), 0.001)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property when it is set, and
            // otherwise from stubs/backend/data relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property keeps the stopped backend's address from outliving this class.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
