/*
 * Tests DefaultAlvoVanRepository.getOffers with a stub PromotionApi whose segment answer each case
 * supplies, and a BonusApi proxy that fails on any call. The repository may therefore only fetch
 * the segment. A found group is expected to start with the header model, then the product card,
 * then the conditions label. A RequestException carrying 404 from the fetch should come back as
 * Failure(NotFound) instead of being thrown.
 */
package bonus.repository

import app.checkout7.Product2
import bonus.api.BonusApi
import bonus6.AlvoVanModel
import conditions.ConditionsLabelModel
import galrotix.PromotionApi
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.bonus.ValidityPeriod
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OffersRemoteDataSource.OffersRemoteError
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** A bonus group's page by date: the group's header card, its product cards, then the conditions label; a 404 is NotFound. */
class DefaultAlvoVanRepositoryTest {

    /**
     * fetchSegment runs answer, so a case can return a view or throw; the other methods fail the
     * test if called.
     */
    private class Segments(val answer: () -> PromotionSegmentView) : PromotionApi {
        override suspend fun fetchSegment(id: String, date: LocalDate, includeActivatableDiscount: Boolean) = answer()
        override suspend fun fetchConditions() = error("not asked")
        override suspend fun fetchSolrovel(id: String, bonusStartDate: String) = error("not asked")
    }

    /**
     * A dynamic proxy whose handler throws for every BonusApi method, so any use of BonusApi by
     * the repository fails the test.
     */
    private val noBonusApi = Proxy.newProxyInstance(BonusApi::class.java.classLoader, arrayOf(BonusApi::class.java)) { _, _, _ ->
        error("not asked")
    } as BonusApi

    private val week = LocalDate.of(2026, 12, 14)

    @Test
    fun aGroupsPageIsItsHeaderItsProductsAndTheConditionsAndAMissingGroupIsNotFound() = runBlocking {
        val cheese = BonusProductCard(7L, 70L, "Jong belegen", false, emptyList(), false, emptyList(), true, emptyList())
        val group = AlvoVan(ValidityPeriod(week, week.plusDays(6)), false, emptyList(), id = "g1", products = listOf(cheese), labelType = null)
        val found = DefaultAlvoVanRepository(noBonusApi, Segments { PromotionSegmentView(group, "Voorwaarden") })
            .getOffers("g1", week, false) as Result2.Success
        // Destructuring takes the first three items, and the casts below check their order and
        // types.
        val (header, product, conditions) = found.value
        assertEquals(listOf<Any>("g1", 7L, "Voorwaarden"), listOf((header as AlvoVanModel).id, (product as Product2).webshopId,
            (conditions as ConditionsLabelModel).conditionsLinkLabel))

        val missing = DefaultAlvoVanRepository(noBonusApi, Segments { throw RequestException(404) }).getOffers("g2", week, false)
        assertEquals(Result2.Failure(OffersRemoteError.NotFound), missing)
    }
}
