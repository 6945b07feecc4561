package bonus.repository

import app.cache.ValidityCache
import app.checkout7.ActivationStatus
import bonus.api.BonusApi
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.test.runTest
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.ChooseAndActivateBonusSection
import nl.ah.appie.dto.bonus.ProductOrAlvoVan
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
}
