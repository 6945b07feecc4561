package telnorel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics10.AnalyticsHolder
import app.di2.AppComponent
import app.lifecycle.observer.ContentResource
import app.member.holder.GetMemberUseCase
import app.preferences2.AppPreferences
import app.receipt2.ReceiptApi
import app.receipt3.WelveNiaDataHolder
import app.receipts.ReceiptViewData
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.receipts.ReceiptsState
import app.welvenia.RemoteDigitalReceiptsDataSource
import java.io.File
import java.math.BigDecimal
import java.time.LocalDateTime
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.receipt.Amount
import nl.ah.appie.dto.receipt.Money
import nl.ah.appie.dto.receipt.ReceiptDetail
import nl.ah.appie.dto.receipt.ReceiptListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferencesStore
import retrofit2.Response
import tutorial.DefaultTutorialConfig
import welvenia.ReceiptPreferencesHolder
import welvenia.ReceiptPreferencesProvider
import welvenia.ReceiptPreferencesStore
import welvenia.ReceiptRegionContext
import welvenia.WelveNiaRepositoryProvider
import welvenia.WelveNiaSaver

/** The digital receipts list: receipts loaded newest first with year headers and the swipe tutorial, and a swiped delete of the saved PDF. */
@RunWith(RobolectricTestRunner::class)
class WelveNiaListViewModelTest {
    private val receipts = mutableListOf(receipt("a", LocalDateTime.of(2023, 3, 1, 10, 0)),
        receipt("b", LocalDateTime.now()), receipt("c", LocalDateTime.of(2023, 5, 1, 10, 0)))

    /** The receipt endpoints as the server answers them. */
    private val api = object : ReceiptApi {
        override suspend fun getReceipts() = receipts.toList()
        override suspend fun deleteReceipt(id: String): Response<Unit> = error("not used")
        override suspend fun getReceiptDetail(id: String): ReceiptDetail = error("not used")
    }

    private fun receipt(id: String, moment: LocalDateTime) =
        ReceiptListItem(id, moment, Amount(Money(BigDecimal("12.50"), "EUR")), Money(BigDecimal.ZERO))

    private fun viewModel(): WelveNiaListViewModel {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val holder = WelveNiaDataHolder(RemoteDigitalReceiptsDataSource(api, component.application))
        val prefs = PreferencesStore(AppPreferences(component.application))
        return WelveNiaListViewModel(
            WelveNiaSaver(holder), AnalyticsHolder(component.analyticsTrackerProvider.get()), WelveNiaRepositoryProvider(holder),
            ReceiptPreferencesProvider(prefs), ReceiptPreferencesStore(prefs),
            ReceiptRegionContext(RegionRepository(DeviceRegionSelector(component.application), RegionPreferences(component.application)), GetMemberUseCase(component.memberRepositoryProvider.get()), prefs),
            ReceiptPreferencesHolder(prefs),
        )
    }

    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun WelveNiaListViewModel.items(): List<Any>? =
        ((state.value as? ContentResource)?.content as? ReceiptsState.DigitalReceipts)?.items

    @Test
    fun `the list shows the receipts newest first under the tutorial, the year on the newest of an earlier year`() {
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()
        await { viewModel.items() != null }

        val items = viewModel.items()!!
        assertEquals(DefaultTutorialConfig, items[0])
        val rows = items.drop(1).map { it as ReceiptViewData }
        assertEquals(listOf("b", "c", "a"), rows.map { it.transactionId })
        assertEquals(listOf(null, "2023", null), rows.map { it.headerText })
    }

    @Test
    fun `a swiped receipt's saved PDF is deleted and the receipt leaves the list, the tutorial with it`() {
        val pdf = File(File(ApplicationProvider.getApplicationContext<AppieApplication>().cacheDir, "pdfs").apply { mkdirs() }, "c.pdf")
        pdf.writeText("receipt")
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()
        await { viewModel.items() != null }

        viewModel.onDeleteReceipt("c", 2)
        await { viewModel.items()?.size == 2 }

        assertFalse(pdf.exists())
        assertEquals(listOf("b", "a"), viewModel.items()!!.map { (it as ReceiptViewData).transactionId })
    }

    @Test
    fun `no receipts give the empty state`() {
        receipts.clear()
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()
        await { viewModel.state.value is ContentResource }

        assertEquals(ReceiptsState.Empty, (viewModel.state.value as ContentResource).content)
    }
}
