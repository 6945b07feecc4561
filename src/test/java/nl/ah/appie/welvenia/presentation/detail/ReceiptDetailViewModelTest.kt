/*
 * Builds ReceiptDetailViewModel through the app's own Hilt ViewModelComponent, with the
 * transaction id in its SavedStateHandle, and reads the result from a StandInBackend started once
 * for the whole class from a data directory. load() requests the receipt and waits for a content
 * or error state. One test checks the rows of a known receipt; the other checks that an unknown id
 * ends in an error.
 */
package nl.ah.appie.welvenia.presentation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import app.receipt4.ReceiptRow
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The receipt detail (made as the app makes it) shows the stand-in backend's receipt line by line; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailViewModelTest {


    /**
     * Returns whatever state holds when the wait ends, so after 10 s without content or error the
     * caller's cast or is-check fails.
     */
    private fun load(transactionId: String): Resource<ReceiptDetailViewModel.ViewData>? {
        val viewModel = ViewModelComponent(
            ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("transactionId" to transactionId)),
        ).getHiltViewModelMap()[ReceiptDetailViewModel::class.java]!!.get() as ReceiptDetailViewModel
        viewModel.getReceiptById()
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.viewState.value !is ContentResource && viewModel.viewState.value !is ErrorResource) &&
            System.currentTimeMillis() < deadline) {
            // Runs main-looper tasks due within the next 20 ms of Robolectric's clock, then sleeps
            // 5 ms for background work.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return viewModel.viewState.value
    }

    @Test
    fun showsTheReceiptLineByLine() {
        val rows = (load("R-1043-3-5521") as ContentResource).content.content

        assertEquals(ReceiptRow.Logo(isToGoLogo = false), rows.first())
        assertEquals(listOf("Broccoli", "Halfvolle melk", "Kruimige aardappelen"),
            rows.filterIsInstance<ReceiptRow.Product>().map { it.description })
        // the bonus-priced line is marked, and the total is the lines' sum
        val products = rows.filterIsInstance<ReceiptRow.Product>()
        assertEquals("B", products.first().indicator)
        // amount!! throws if a product row has no amount. The sum keeps the largest scale among
        // the amounts, e.g. 1.29 and 0.99 give 2.28.
        val sum = products.sumOf { it.amount!!.toBigDecimal() }
        // Compared as text, so a sum of 2.28 would not match a total shown as 2.280.
        assertEquals(sum.toPlainString(), rows.filterIsInstance<ReceiptRow.Total>().single().price)
    }

    @Test
    fun anUnknownReceiptFails() {
        assertTrue(load("no-such-receipt") is ErrorResource)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The app reads the backend's address when its application starts: the stand-in runs for the whole class. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data system property overrides the default directory; a relative path is
            // resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared after stopping, so no later class reads an address with nothing behind it.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
