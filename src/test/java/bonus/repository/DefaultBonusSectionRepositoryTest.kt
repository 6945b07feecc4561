/*
 * Tests DefaultBonusSectionRepository.submitOffer against a BonusApi proxy that records its first
 * argument and always returns the same regular section. Products become Product2 and groups become
 * AlvoVanModel, with promotion, shop and activation values mapped. An entry with neither a product
 * nor a group is dropped. A second request for the same url should return equal items without
 * another API call, as the single recorded url shows.
 */
package bonus.repository

import app.cache3.ItemCache
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import bonus.api.BonusApi
import bonus6.AlvoVanModel
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.ProductOrAlvoVan
import nl.ah.appie.dto.bonus.RegularBonusSection
import nl.ah.appie.dto.bonus.ValidityPeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A bonus section's entries become offers (products and offer groups), fetched once per section then cached; empty entries drop. */
class DefaultBonusSectionRepositoryTest {

    @Test
    fun sectionEntriesAreMappedToOffersAndCached() = runBlocking {
        val start = LocalDate.of(2026, 12, 14)
        val product = BonusProductCard(
            1, 2, "Pears", false, emptyList(), false, emptyList(), true, emptyList(), segmentId = "s1", offerId = 42,
            activationStatus = "ACTIVATED", promotionType = "NATIONAL", segmentType = "FREE_DELIVERY", shopType = "ETOS",
        )
        val group = AlvoVan(
            ValidityPeriod(start, start.plusDays(6)), false, emptyList(), id = "g1", segmentDescription = "Fruit",
            segmentType = "PERSONAL_BONUS", activationStatus = "NEW", labelType = null,
        )
        val urls = mutableListOf<Any?>()
        // Every method returns the same section, so recording args[0] counts calls whichever
        // method the repository uses.
        val api = Proxy.newProxyInstance(BonusApi::class.java.classLoader, arrayOf(BonusApi::class.java)) { _, _, args ->
            urls += args[0]
            // The third entry has neither a product nor a group and should be dropped, leaving two
            // items.
            RegularBonusSection("REGULAR", "Fruit", listOf(ProductOrAlvoVan(product = product), ProductOrAlvoVan(alvoVan = group), ProductOrAlvoVan()))
        } as BonusApi
        val repository = DefaultBonusSectionRepository(api, ItemCache())

        val items = repository.submitOffer("section/1")
        val offer = items[0] as Product2
        // The card's "NATIONAL" promotion maps to AH, "ETOS" to the ETOS shop type, segmentId to
        // the group id, offerId 42 to the offer id, and "ACTIVATED" to activated.
        assertEquals(Product2.PromotionType.AH, offer.promotionType)
        assertEquals(Product2.ShopType.ETOS, offer.shopType)
        assertEquals("s1", offer.getGroupId())
        assertEquals(42L, offer.requireOfferId())
        assertTrue(offer.isActivated())
        val alvoVan = items[1] as AlvoVanModel
        // The group's "PERSONAL_BONUS" segment type maps to AH_PERSONAL_OFFER, and its "NEW"
        // status to UNSUPPORTED, which counts as not activated.
        assertEquals(Product2.PromotionType.AH_PERSONAL_OFFER, alvoVan.discountType)
        assertEquals(ActivationStatus.UNSUPPORTED, alvoVan.bonusActivationStatus)
        assertFalse(alvoVan.isActivated())
        assertEquals(2, items.size)
        assertEquals(items, repository.submitOffer("section/1"))
        assertEquals(listOf<Any?>("section/1"), urls)
    }
}
