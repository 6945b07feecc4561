/*
 * Checks that ObserveBonusPeriodsUseCase asks its OffersStore for periods again whenever one of
 * its inputs changes. The fake store hands out a different week each time its periods flow is
 * collected, so the start date of each emission shows which read produced it. The test changes the
 * GarleTro state only after the first emission arrives, and the region only after the second. The
 * three reads therefore line up with the initial value and the two changes.
 */
package app.bonus.usecases

import android.content.Context
import app.offers.BonusPeriods
import app.preferences2.AppPreferences
import app.region.DeviceRegionSelector
import app.region.ObserveRegionUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import bonus6.BonusPeriodModel
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import garletro.GarleTro
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import listdomain.DeliverySlotHolderConsumer
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent.GarleTroStore
import shopping.intent.SharedPreferencesProvider
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource

/** The Bonus tab's periods: read from the store, and read again when region, shopping intent or delivery slot changes. */
@RunWith(RobolectricTestRunner::class)
class ObserveBonusPeriodsUseCaseTest {

    /**
     * Builds a seven-day period that ends six days after its start, with empty lists and the other
     * optional field null.
     */
    private fun period(start: LocalDate) =
        BonusPeriodModel(start, start.plusDays(6), emptyList(), null, emptyList(), emptyList(), true)

    @Test
    fun aChangeOfShoppingIntentOrRegionReadsThePeriodsAgain() {
        val context: Context = RuntimeEnvironment.getApplication()
        val regions = RegionRepository(DeviceRegionSelector(context), RegionPreferences(context))
        regions.setRegion(Region.NETHERLANDS)
        val garleTro = GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(context))))
        // The slot stays null for the whole test, so the delivery-slot input never changes and
        // adds no read.
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = slot
            override fun hasTimeSlot() = slot.value != null
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
        }
        // There is one start per expected read; a fourth collection of the store's flow would
        // index past the end and throw.
        val weeks = listOf(LocalDate.of(2026, 12, 7), LocalDate.of(2026, 12, 14), LocalDate.of(2026, 12, 21))
        // This counter is incremented inside the flow builder, so it advances each time the flow
        // is collected, not when getOffersState is called.
        var reads = 0
        val store = object : OffersStore {
            // Both throwing members make any call from the use case fail the test.
            override fun getOffersFlow(): Flow<Unit> = throw UnsupportedOperationException()
            override fun getOffersState(): Flow<BonusPeriods> = flow {
                val first = weeks[reads++]
                // The next period starts seven days later, so the third read's next period starts
                // seven days after the third listed week.
                emit(BonusPeriods(period(first), period(first.plusDays(7))))
            }
            override suspend fun getOffersList(): List<BonusPeriodModel> = throw UnsupportedOperationException()
            override fun clearCache() = Unit
        }
        val useCase = ObserveBonusPeriodsUseCase(
            ObserveRegionUseCase(regions),
            DeliverySlotHolderConsumer(slots),
            GarleTroSource(garleTro),
            store,
        )

        val seen = mutableListOf<BonusPeriods>()
        runBlocking {
            withTimeout(10_000) {
                // take(3) completes the collection after three emissions so that join returns;
                // toList appends each emission as it arrives, which lets the loops below watch
                // seen grow.
                val job = launch { useCase().take(3).toList(seen) }
                // yield hands the single runBlocking thread to the collector until the first
                // emission lands.
                while (seen.size < 1) yield()
                garleTro.garleTroState.value = GarleTro.STORE
                while (seen.size < 2) yield()
                regions.setRegion(Region.BELGIUM)
                job.join()
            }
        }

        // The result must be exactly the three weeks in order: one read for the start and one per
        // change.
        assertEquals(weeks, seen.map { it.firstPeriod.bonusStartDate })
        assertEquals(LocalDate.of(2026, 12, 28), seen.last().nextPeriod?.bonusStartDate)
    }
}
