package bonus2

import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import app.offers.BonusPeriods
import bonus6.ContentItem2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2
import java.time.LocalDate

/** A bonus category's items: its section is found by title in the period and fetched by its id (the section's url). */
class GetBonusSectionItemsUseCaseTest {
    private val start = LocalDate.of(2026, 12, 14)
    private val end = start.plusDays(6)
    private val fetched = mutableListOf<String>()
    private val marker = object : BonusMarker {}

    private val store = object : OffersStore {
        override fun getOffersFlow(): Flow<Unit> = emptyFlow()
        override fun getOffersState(): Flow<BonusPeriods> = emptyFlow()
        override suspend fun getOffersList() = listOf(BonusPeriodModel(start, end, emptyList(), null, emptyList(),
            listOf(ContentItem2.Section("Wine", ContentItem2.Kind.SECTION, null, id = "/sections/wine")), true))
        override fun clearCache() = Unit
    }

    private val source = object : OfferDetailsRemoteSource {
        override suspend fun fetchOfferDetails(offerId: String) = Result2.Success(listOf(marker)).also { fetched += offerId }
        override suspend fun submitOffer(offerId: String) = emptyList<BonusMarker>()
    }

    @Test
    fun `the titled section is fetched by its id, an unknown title gives no items without a fetch`() = runBlocking {
        val useCase = GetBonusSectionItemsUseCase(GetBonusSectionsUseCase(store), source)

        assertEquals(Result2.Success(listOf(marker)), useCase("Wine", start, end))
        assertEquals(Result2.Success(emptyList<BonusMarker>()), useCase("Cheese", start, end))
        assertEquals(listOf("/sections/wine"), fetched)
    }
}
