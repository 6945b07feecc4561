/*
 * Tests mapSearchResponse and mapProductCard on a search answer built by hand. A single response
 * holds three filters, links, a page, one product and one ad with two products. The test then
 * checks each part of the mapped model: filter groups, links, page numbers, products, sponsored
 * products with their image, and rich content. A second test checks that a sponsored card keeps
 * its auction id.
 */
package app.product.mapping

import app.checkout7.Product2
import app.image.ImageModel
import app.search2.FilterGroup
import app.search2.LinkModel
import app.search2.SearchFilter
import nl.ah.appie.domaindata.products.dto.Ad
import nl.ah.appie.domaindata.products.dto.AdImage
import nl.ah.appie.domaindata.products.dto.Filter
import nl.ah.appie.domaindata.products.dto.Option
import nl.ah.appie.domaindata.products.dto.Page
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchLink
import nl.ah.appie.domaindata.products.dto.SearchLinks
import nl.ah.appie.domaindata.products.dto.SearchResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** A product search answer becomes the search result model: filter groups (empty ones dropped, the diet filters under one id), page, present links, cards as Product2, ads limited to the sponsored product limit. */
class SearchResponseMapperTest {

    /**
     * A bonus, orderable card with id as webshop id and "P" plus the id as title; the copy in the
     * second test changes only the sponsored fields.
     */
    private fun card(id: Long) = ProductCard(id, 1, "P$id", isStapelBonus = false, isBonus = true, isOrderable = true, isInfiniteBonus = false,
        isSample = false, isSponsored = false, isFenvoLor = false, discountLabels = emptyList(), shopType = "AH", orderAvailabilityStatus = "IN_ASSORTMENT")

    @Test
    fun searchResponseIsMapped() {
        // Three filters: a boolean "vegetarisch" filter of type PROPERTY, "intolerance" with one
        // option, and "brand" with no options.
        val response = SearchResponse(
            ads = listOf(Ad(cardImage = AdImage(10, "https://ad.example", null, 20), products = listOf(card(2), card(3)), title = "Ad")),
            filters = listOf(
                Filter(booleanFilter = true, id = "vegetarisch", label = "Veg", options = listOf(Option(4, true, "veg", "Vegetarisch")), type = Filter.Type.PROPERTY),
                Filter(id = "intolerance", label = "Allergie", options = listOf(Option(2, true, "gluten", "Gluten"))),
                Filter(id = "brand", label = "Merk", options = emptyList()),
            ),
            links = SearchLinks(current = SearchLink("/p0"), next = SearchLink("/p1")),
            page = Page(0, 30, 45, 2),
            products = listOf(card(1)),
        )

        // Limit 1 keeps only the first of the ad's two products.
        val model = response.mapSearchResponse(sponsoredProductLimit = 1)

        // "brand" is dropped for having no options, "vegetarisch" becomes a boolean group with id
        // "diet", and each option becomes a SearchFilter with its count last.
        assertEquals(
            listOf(
                FilterGroup.BooleanFilterGroup("diet", "Veg", listOf(SearchFilter("property", "veg", "Vegetarisch", 4)), true),
                FilterGroup.DefaultFilterGroup("intolerance", "Allergie", listOf(SearchFilter("property", "gluten", "Gluten", 2)), true),
            ),
            model.filters,
        )
        // current becomes a "self" link and next a "next" link, in that order.
        assertEquals(listOf(LinkModel("/p0", "self"), LinkModel("/p1", "next")), model.links)
        // Page(0, 30, 45, 2) gives number 0, size 30, 45 elements in total and 2 pages.
        assertEquals(listOf(0L, 30L, 45L, 2L), with(model.pageMetaData) { listOf(number, size, totalElements, totalPages) })
        val product = model.products.single()
        assertEquals(listOf(1L, "P1", true, Product2.AssortmentStatus.IN_ASSORTMENT), listOf(product.webshopId, product.title, product.isBonus, product.assortmentStatus))
        val ad = model.sponsoredProductsModel.single()
        // Card 3 is cut by the limit of 1.
        assertEquals(listOf(2L), ad.products.map { it.webshopId })
        // AdImage(10, url, null, 20) gives ImageModel(url, 20, 10): the two numbers come back in
        // swapped positions.
        assertEquals(ImageModel("https://ad.example", 20, 10), ad.image)
        assertEquals(emptyList<Any>(), model.richContentProductModel)
    }

    @Test
    fun aSponsoredCardKeepsItsAuctionIdForTheSponsoredProductTracker() {
        // A sponsored card with auction id "auction-7", mapped on its own.
        val product = card(5).copy(isSponsored = true, auctionId = "auction-7").mapProductCard()

        assertEquals(listOf(true, "auction-7"), listOf(product.isSponsored, product.auctionId))
    }
}
