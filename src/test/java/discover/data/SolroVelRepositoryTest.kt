/*
 * Drives SolroVelRepository with JDK dynamic proxies in place of PromotionApi and OrderModeHelper.
 * The API proxy records the first two arguments of its call and returns one fixed
 * PromotionDocument, while the helper proxy answers only getDeliveryDate. The test then checks the
 * request arguments and the mapped PromotionSection, and checks that a throwing API turns
 * getSolroVel into a failed Result.
 */
package discover.data

import app.checkout7.Product2
import app.lane2.PromotionSection
import bonus6.AlvoVanModel
import galrotix.PromotionApi
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.discover.AlvoVan
import nl.ah.appie.dto.discover.ProductCard
import nl.ah.appie.dto.discover.ProductOrAlvoVanWrapper
import nl.ah.appie.dto.discover.PromotionDocument
import nl.ah.appie.dto.discover.Promotions
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A promotions lane is fetched for the order's delivery date and mapped to its groups and products; a failed fetch is a failed result. */
class SolroVelRepositoryTest {

    /**
     * Builds an implementation of the interface type that sends every method call to answer with
     * the method's name and arguments. Proxy supports interfaces only, so both types passed here
     * must be interfaces.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    @Test
    fun laneIsFetchedForTheDeliveryDateAndMapped() = runBlocking {
        val document = PromotionDocument(
            "lane", "1", "promotions", "For you", "This week",
            Promotions(
                Promotions.PromotionType.PERSONAL_BONUS,
                listOf(
                    ProductOrAlvoVanWrapper(alvoVan = AlvoVan(false, emptyList(), id = "g1", segmentType = "PERSONAL_BONUS")),
                    ProductOrAlvoVanWrapper(product = ProductCard(7, 8, "Pears", false, false, emptyList(), true, false, segmentType = "AH")),
                    ProductOrAlvoVanWrapper(),
                ),
            ),
        )
        val asked = mutableListOf<Any?>()
        // Records the first two arguments of whichever API method is called, then returns the
        // document directly without suspending.
        val api = proxy(PromotionApi::class.java) { _, args -> asked += args!![0]; asked += args[1]; document }
        // Every other helper method gets null from the proxy; only getDeliveryDate yields a date.
        val helper = proxy(OrderModeHelper::class.java) { name, _ -> if (name == "getDeliveryDate") LocalDate.of(2026, 12, 18) else null }

        val section = SolroVelRepository(api, helper).getSolroVel("weekly").getOrThrow()

        // The lane code is passed through unchanged, and the delivery date arrives as the text
        // LocalDate.toString gives, in ISO-8601 form.
        assertEquals(listOf<Any?>("weekly", "2026-12-18"), asked)
        assertEquals(PromotionSection.Kind.PERSONAL, section.type)
        assertEquals("For you", section.title)
        // Three wrappers go in but two items come out: the empty ProductOrAlvoVanWrapper, which
        // holds neither an AlvoVan nor a product, is dropped.
        assertEquals(2, section.items.size)
        // The group's PERSONAL_BONUS segment maps to the personal offer discount type, and the
        // product's first argument, 7, becomes webshopId 7L.
        assertEquals(Product2.PromotionType.AH_PERSONAL_OFFER, (section.items[0] as AlvoVanModel).discountType)
        assertEquals(7L, (section.items[1] as Product2).webshopId)

        // This proxy throws on every call; getSolroVel has to turn the exception into a failed
        // Result rather than let it propagate.
        val failing = proxy(PromotionApi::class.java) { _, _ -> throw IllegalStateException("offline") }
        assertTrue(SolroVelRepository(failing, helper).getSolroVel("weekly").isFailure)
    }
}
