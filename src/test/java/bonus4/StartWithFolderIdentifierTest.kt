/*
 * Drives BonusViewModel through startWithFolderIdentifierCoroutine with small fakes. The folder
 * link comes from a lambda that may throw, and the offers store holds one period, from the anchor
 * date to six days later, and counts its reads. The time slot provider has no slot, and the
 * order-mode proxy returns null for every call. After the coroutine returns, the main looper is
 * idled so work posted to it runs before the assertions. The tests then read the view model's
 * folder link, loading flag, date, selected period and navigation events.
 */
package bonus4

import android.os.Looper
import app.di2.AppComponent
import bonus2.BonusFolderUseCase
import bonus2.BonusPeriodUseCase
import bonus6.BonusPeriodModel
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.bonus.BonusFolderLink
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.BonusFolderLinkRepository
import offers.activation.OffersStore
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A bonus folder opened by its identifier: its link loads; when no known bonus period starts on the
 * folder's start date the period prompt is posted (once); a failed lookup shows the folder error.
 */
@RunWith(RobolectricTestRunner::class)
class StartWithFolderIdentifierTest {

    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
    private val week = LocalDate.of(2026, 12, 14)
    /**
     * Counts getOffersList calls; the failed-lookup test expects zero, so a failed lookup must end
     * before periods are read.
     */
    private var periodsRead = 0

    private fun viewModel(folder: () -> BonusFolderLink): BonusViewModel {
        val folders = object : BonusFolderLinkRepository {
            // Each lookup runs the test's lambda, so a throwing lambda makes the lookup fail with
            // that exception.
            override suspend fun getBonusFolderLink(bonusFolderId: String) = folder()
        }
        val store = object : OffersStore {
            // Emits a single Unit and completes.
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            override fun getOffersState() = error("not asked")
            override suspend fun getOffersList(): List<BonusPeriodModel> =
                listOf(BonusPeriodModel(week, week.plusDays(6), emptyList(), null, emptyList(), emptyList(), true)).also { periodsRead++ }
            override fun clearCache() = Unit
        }
        val slots = object : TimeSlotProvider {
            // Every call returns a new flow holding null, and hasTimeSlot is false, so no delivery
            // slot is set.
            override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
            override fun hasTimeSlot() = false
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
        }
        // The proxy returns null for every method call.
        val orderMode = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> null } as OrderModeHelper
        return BonusViewModel(BonusFolderUseCase(folders), BonusPeriodUseCase(store), IsOrderModeUseCase(slots), orderMode,
            component.analyticsTrackerProvider.get())
    }

    @Test
    fun aFolderOfAKnownWeekLoadsWithItsPeriod() {
        // The folder starts on the anchor date, which is the stored period's start.
        val viewModel = viewModel { BonusFolderLink("https://folder.example/week51", week, week.plusDays(6)) }
        runBlocking { startWithFolderIdentifierCoroutine(viewModel, "51") }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.success("https://folder.example/week51"), viewModel.folderLink.value)
        assertEquals(false, viewModel.isLoading)
        // The view model's date is the folder's start date.
        assertEquals(week, viewModel.date)
        // No prompt was posted for a known period.
        assertNull(viewModel.navigationEvents.value)
    }

    @Test
    fun aFolderOfAnUnknownWeekStillLoadsButPromptsForThePeriodOnce() {
        // The folder starts seven days after the anchor date, and no stored period starts then.
        val viewModel = viewModel { BonusFolderLink("https://folder.example/week52", week.plusDays(7), week.plusDays(13)) }
        runBlocking { startWithFolderIdentifierCoroutine(viewModel, "52") }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.success("https://folder.example/week52"), viewModel.folderLink.value)
        // Loading stays on while the period prompt is pending.
        assertEquals(true, viewModel.isLoading)
        assertEquals(Unit, viewModel.navigationEvents.value)
        // This flag records that the prompt was posted, which keeps it to one posting.
        assertEquals(true, viewModel.periodsEventPosted)
    }

    @Test
    fun aFailedLookupShowsTheFolderError() {
        val failure = RequestException(500)
        val viewModel = viewModel { throw failure }
        runBlocking { startWithFolderIdentifierCoroutine(viewModel, "53") }

        // The failure carries the very exception the lookup threw.
        assertEquals(Result.failure<String>(failure), viewModel.folderLink.value)
        // No period is selected after a failed lookup.
        assertNull(viewModel.selectedPeriodId)
        assertEquals(0, periodsRead)
    }
}
