package bonus.repository

import app.cache.ValidityCache
import app.checkout7.ActivationStatus
import bonus.api.BonusApi
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.LocalDate
import app.holder.InstanceHolder
import kotlinx.coroutines.test.runTest
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.ChooseAndActivateBonusSection
import nl.ah.appie.dto.bonus.ProductOrAlvoVan
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferActivationError
import offers.activation.ActivateOfferSuccess
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** An offer is activated at the backend (its id, segment and start date), and the offers of its date are fetched again. */
class DefaultQuateVelOffersRepositoryTest {

    @Test
    fun activatingAnOfferSendsItAndFetchesTheOffersAgain() = runTest {
        val start = LocalDate.of(2026, 12, 14)
        var status = "ACTIVATABLE"
        val calls = mutableListOf<List<Any?>>()
        val api = Proxy.newProxyInstance(BonusApi::class.java.classLoader, arrayOf(BonusApi::class.java)) { _, method, args ->
            calls += listOf(method.name) + args.dropLast(1)
            if (method.name == "activateOffer") {
                status = "ACTIVATED"
                null
            } else {
                val card = BonusProductCard(
                    1, 2, "Pears", false, emptyList(), false, emptyList(), true, emptyList(), segmentId = "s1", offerId = 42,
                    offerStartDate = start, activationStatus = status,
                )
                ChooseAndActivateBonusSection("CHOOSE", "Pick", listOf(ProductOrAlvoVan(product = card)), maxActivations = 3)
            }
        } as BonusApi
        val repository = DefaultQuateVelOffersRepository(backgroundScope, api, ValidityCache(Clock.systemUTC()))

        val offer = (repository.refreshOffers(start) as Result2.Success).value.offers.single()
        val result = repository.activateOffer(offer) as Result2.Success<ActivateOfferSuccess>

        assertEquals(ActivationStatus.ACTIVATED, result.value.offersModel.offers.single().bonusActivationStatus)
        assertEquals(
            listOf(
                listOf("fetchChooseAndActivate", "2026-12-14"),
                listOf("activateOffer", 42L, "s1", "2026-12-14"),
                listOf("fetchChooseAndActivate", "2026-12-14"),
            ),
            calls,
        )
    }

    @Test
    fun a403OnActivationIsMaxActivationsReachedAndTheOfferStaysActivatable() = runTest {
        val start = LocalDate.of(2026, 12, 14)
        val repository = DefaultQuateVelOffersRepository(backgroundScope, MaxedOutBonusApi(start), ValidityCache(Clock.systemUTC()))

        val offer = (repository.refreshOffers(start) as Result2.Success).value.offers.single()
        val result = repository.activateOffer(offer)

        assertEquals(Result2.Failure(OfferActivationError.MaxActivationsReachedError(activatedOffers = 1, totalOffers = 3)), result)
        val stored = repository.offersState.value.getOrNull()!!.offers.offers.single()
        assertEquals(ActivationStatus.ACTIVATABLE, stored.bonusActivationStatus)
    }

    /** Serves one activatable offer and answers every activation with a 403. */
    private class MaxedOutBonusApi(private val start: LocalDate) : BonusApi {
        override suspend fun fetchChooseAndActivate(bonusStartDate: String) = ChooseAndActivateBonusSection(
            "CHOOSE", "Pick",
            listOf(
                ProductOrAlvoVan(
                    product = BonusProductCard(
                        1, 2, "Pears", false, emptyList(), false, emptyList(), true, emptyList(), segmentId = "s1",
                        offerId = 42, offerStartDate = start, activationStatus = "ACTIVATABLE",
                    ),
                ),
            ),
            maxActivations = 3,
        )
        override suspend fun activateOffer(offerId: Long, segmentId: String, startDate: String): ProductOrAlvoVan? =
            throw RequestException(403)
        override suspend fun fetchBonusFolder(folderId: String) = TODO()
        override suspend fun fetchBonusSegment(segmentId: String, ignoreGarleTroHeader: InstanceHolder) = TODO()
        override suspend fun fetchBonusMetadata() = TODO()
        override suspend fun fetchPersonalCardsByState(state: String, pageNumber: Int, pageSize: Int, ignoreGarleTroHeader: InstanceHolder) = TODO()
        override suspend fun fetchPersonalCardsById(id: String, ignoreGarleTroHeader: InstanceHolder) = TODO()
        override suspend fun fetchRegularBonusSection(url: String) = TODO()
        override suspend fun fetchSegmentByDate(segmentId: String, date: LocalDate, includeActivatableDiscount: Boolean, filterUnavailableProducts: Boolean) = TODO()
    }
}
