/*
 * Maps a hand-built PromotionDocument with three entries through toPromotions and checks the
 * section header and each surviving item field by field. The first entry holds both a product card
 * and a bonus group and must come out as the group. The second holds only the card and comes out
 * as a product. The third holds neither and is dropped, leaving two items in document order.
 */
package app.deeplink4

import app.checkout7.Product2
import app.checkout7.XPlusYFreeDiscountLabelModel
import app.lane2.PromotionSection
import bonus6.AlvoVanModel
import java.math.BigDecimal
import java.time.LocalDate
import nl.ah.appie.dto.discover.AlvoVan
import nl.ah.appie.dto.discover.DiscountLabel
import nl.ah.appie.dto.discover.ProductCard
import nl.ah.appie.dto.discover.ProductOrAlvoVanWrapper
import nl.ah.appie.dto.discover.PromotionDocument
import nl.ah.appie.dto.discover.Promotions
import org.junit.Assert.assertEquals
import org.junit.Test

/** The discover page's promotions section: a bonus group wins over a product, an entry with neither is dropped. */
class PromotionDocumentMapperTest {

    @Test
    fun personalPromotionsBecomeASectionOfGroupsAndProducts() {
        // One label is shared by group and card; its type "DISCOUNT_X_PLUS_Y_FREE" must select the
        // XPlusYFreeDiscountLabelModel checked below, keeping its text, count and freeCount.
        val label = DiscountLabel("DISCOUNT_X_PLUS_Y_FREE", "1+1 gratis", count = 1, freeCount = 1)
        // The strings "AH" and "ETOS" must map to Product2.PromotionType.AH and
        // Product2.ShopType.ETOS, and bonusStartDate to bonusPeriodStartDate.
        val group = AlvoVan(false, emptyList(), id = "g1", subtitle = "Kaas", bonusStartDate = LocalDate.of(2026, 1, 5),
            segmentType = "AH", shopType = "ETOS", exampleForPrice = BigDecimal("2.99"), discountLabels = listOf(label))
        val card = ProductCard(12L, 3L, "Melk", false, false, listOf(label), true, false,
            currentPrice = BigDecimal("1.19"), priceBeforeBonus = BigDecimal("1.49"), orderAvailabilityStatus = "OUT_OF_STOCK")
        // "doc-1" must become the section identifier, "Voor jou" the title and "Deze week" the
        // subtitle; PERSONAL_BONUS maps to Kind.PERSONAL.
        val document = PromotionDocument("promotions", "doc-1", "lane", "Voor jou", "Deze week",
            Promotions(Promotions.PromotionType.PERSONAL_BONUS, listOf(
                ProductOrAlvoVanWrapper(product = card, alvoVan = group),
                ProductOrAlvoVanWrapper(product = card),
                ProductOrAlvoVanWrapper(),
            )))

        val section = document.toPromotions()

        assertEquals(listOf(PromotionSection.Kind.PERSONAL, "Voor jou", "Deze week", "doc-1"),
            listOf(section.type, section.title, section.subtitle, section.sectionIdentifier))
        val (first, second) = section.items
        assertEquals(2, section.items.size)
        // The cast fails the test with a ClassCastException if the first entry came out as its
        // product instead of its group.
        first as AlvoVanModel
        assertEquals(listOf("g1", "Kaas", Product2.PromotionType.AH, Product2.ShopType.ETOS, BigDecimal("2.99"), LocalDate.of(2026, 1, 5), false),
            listOf(first.id, first.subtitle, first.discountType, first.shopType, first.exampleForPrice, first.bonusPeriodStartDate, first.isStoreOnlyPromotion))
        assertEquals(XPlusYFreeDiscountLabelModel("1+1 gratis", 1, 1), first.discountLabels.single())
        second as Product2
        // The card's 12 must reach webshopId, and its "OUT_OF_STOCK" order availability must
        // become AssortmentStatus.OUT_OF_STOCK.
        assertEquals(listOf(12L, "Melk", BigDecimal("1.19"), BigDecimal("1.49"), Product2.AssortmentStatus.OUT_OF_STOCK, true),
            listOf(second.webshopId, second.title, second.currentPrice, second.priceBeforeBonus, second.assortmentStatus, second.availableOnline))
    }
}
