/*
 * Tests two use cases that read bonus periods from an offers store. GetBonusSectionsUseCase looks
 * up the period whose start and end both equal the dates it is given. It returns that period's
 * first section list, then its second. GetBonusSectionItemsUseCase uses it to find a section by
 * title and fetches items for that section's id from a remote source. The last test calls
 * ResultHelper.execute directly, with the same mappers, to check how thrown request errors become
 * typed failures.
 */
package bonus2

import app.offers.BonusPeriods
import app.util.result.ApiError
import app.util.result.ResultHelper
import bonus.repository.NotFoundErrorMapper
import bonus.repository.ResultMapper
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OfferDetailsRemoteSource.OfferDetailsRemoteError
import offers.activation.OffersStore
import result.Result2
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sections of the bonus period the dates name: highlighted first, then general; none for unknown dates; a section's items. */
class GetBonusSectionsUseCaseTest {

    /**
     * The id is built from the title, so a fetch for "Fruit" asks for "url/Fruit"; the fetch test
     * checks against that id.
     */
    private fun section(title: String) = ContentItem2.Section(title, ContentItem2.Kind.SECTION, null, id = "url/$title")

    /**
     * Anchor date: the matching period runs from this date to six days later, and the previous one
     * ends the day before it.
     */
    private val week = LocalDate.of(2026, 12, 14)
    private val store = object : OffersStore {
        // These two flows throw, so a test fails at once if the use case reads them instead of
        // getOffersList.
        override fun getOffersFlow(): Flow<Unit> = throw UnsupportedOperationException()
        override fun getOffersState(): Flow<BonusPeriods> = throw UnsupportedOperationException()
        // Two periods. In each, the fifth argument is the list expected first and the sixth is the
        // list expected after it.
        override suspend fun getOffersList() = listOf(
            BonusPeriodModel(week.minusDays(7), week.minusDays(1), emptyList(), null, listOf(section("last week")), emptyList(), true),
            BonusPeriodModel(week, week.plusDays(6), emptyList(), null, listOf(section("Etos")), listOf(section("Fruit"), section("Bread")), true),
        )
        override fun clearCache() = Unit
    }

    @Test
    fun theMatchingPeriodGivesItsHighlightedThenGeneralSections() = runBlocking {
        // The use case is called with the start and end dates, which equal the second period's
        // dates exactly.
        val sections = GetBonusSectionsUseCase(store)(week, week.plusDays(6))
        assertEquals(listOf("Etos", "Fruit", "Bread"), sections.map { it.title })
    }

    @Test
    fun datesOfNoPeriodGiveNoSections() = runBlocking {
        // The end date is one day short of the period's end, so no period matches and the result
        // is an empty list rather than a failure.
        assertEquals(emptyList<ContentItem2>(), GetBonusSectionsUseCase(store)(week, week.plusDays(5)))
    }

    @Test
    fun aSectionsItemsAreFetchedByItsIdAndAnUnknownTitleFetchesNothing() = runBlocking {
        // Collects every offer id the fake source is asked for.
        val asked = mutableListOf<String>()
        val item = object : BonusMarker {}
        val source = object : OfferDetailsRemoteSource {
            // Every call succeeds with the same single item and records the id it was asked for.
            override suspend fun fetchOfferDetails(offerId: String) = Result2.Success(listOf(item)).also { asked += offerId }
            override suspend fun submitOffer(offerId: String) = throw UnsupportedOperationException()
        }
        val useCase = GetBonusSectionItemsUseCase(GetBonusSectionsUseCase(store), source)
        assertEquals(Result2.Success(listOf(item)), useCase("Fruit", week, week.plusDays(6)))
        // "Wine" names no section of the period, so the result is an empty success with no fetch.
        assertEquals(Result2.Success(emptyList<BonusMarker>()), useCase("Wine", week, week.plusDays(6)))
        // Only one fetch happened, and it used the section id, not the title.
        assertEquals(listOf("url/Fruit"), asked)
    }

    @Test
    fun failedFetchesMapToNotFoundOrTheRequestError() = runBlocking {
        // The block always throws, so only the error mapper decides the result; ResultMapper(0) is
        // never reached.
        suspend fun failWith(exception: Exception) =
            ResultHelper.execute<OfferDetailsRemoteError, List<BonusMarker>>({ throw exception }, ResultMapper(0), NotFoundErrorMapper())
        // Status 404 becomes not-found, 400 becomes an unknown error, and 500 a backend issue. A
        // ConnectionException becomes no-connection.
        assertEquals(Result2.Failure(OfferDetailsRemoteError.OfferDetailsNotFoundError), failWith(RequestException(404)))
        assertEquals(Result2.Failure(OfferDetailsRemoteError.OfferDetailsRequestError(ApiError.UnknownError)), failWith(RequestException(400)))
        assertEquals(Result2.Failure(OfferDetailsRemoteError.OfferDetailsRequestError(ApiError.BackendIssue)), failWith(RequestException(500)))
        assertEquals(Result2.Failure(OfferDetailsRemoteError.OfferDetailsRequestError(ApiError.NoConnection)), failWith(ConnectionException()))
    }
}
