package bonus2

import app.offers.BonusPeriods
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sections of the bonus period the dates name: highlighted first, then general; none for unknown dates. */
class GetBonusSectionsUseCaseTest {

    private fun section(title: String) = ContentItem2.Section(title, ContentItem2.Kind.SECTION, null)

    private val week = LocalDate.of(2026, 12, 14)
    private val store = object : OffersStore {
        override fun getOffersFlow(): Flow<Unit> = throw UnsupportedOperationException()
        override fun getOffersState(): Flow<BonusPeriods> = throw UnsupportedOperationException()
        override suspend fun getOffersList() = listOf(
            BonusPeriodModel(week.minusDays(7), week.minusDays(1), emptyList(), null, listOf(section("last week")), emptyList(), true),
            BonusPeriodModel(week, week.plusDays(6), emptyList(), null, listOf(section("Etos")), listOf(section("Fruit"), section("Bread")), true),
        )
        override fun clearCache() = Unit
    }

    @Test
    fun theMatchingPeriodGivesItsHighlightedThenGeneralSections() = runBlocking {
        val sections = GetBonusSectionsUseCase(store)(week, week.plusDays(6))
        assertEquals(listOf("Etos", "Fruit", "Bread"), sections.map { it.title })
    }

    @Test
    fun datesOfNoPeriodGiveNoSections() = runBlocking {
        assertEquals(emptyList<ContentItem2>(), GetBonusSectionsUseCase(store)(week, week.plusDays(5)))
    }
}
