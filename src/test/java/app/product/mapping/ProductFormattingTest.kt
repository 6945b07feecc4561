/*
 * Tests how availability labels from a search answer map to assortment statuses, and how
 * adjustAssortmentText rewrites the store-only label based on the search type and a flag. Each
 * case is one call with a fixed label.
 */
package app.product.mapping

import app.checkout7.Product2.AssortmentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The search answer's Dutch availability label gives the product's assortment status; a store-only label is rewritten for store searches. */
class ProductFormattingTest {

    @Test
    fun availabilityLabelGivesTheStatus() {
        assertEquals(AssortmentStatus.OUT_OF_STOCK, parseAssortmentStatus("Tijdelijk uitverkocht"))
        // A missing label means the product is in the assortment.
        assertEquals(AssortmentStatus.IN_ASSORTMENT, parseAssortmentStatus(null))
        assertEquals(AssortmentStatus.NOT_IN_ASSORTMENT, parseAssortmentStatus("Alleen in de winkel"))
        // A label with no mapping gives UNSUPPORTED, not an exception.
        assertEquals(AssortmentStatus.UNSUPPORTED, parseAssortmentStatus("Binnenkort"))

        // For STORE with false, the store-only label is replaced by "Uit het assortiment".
        assertEquals("Uit het assortiment", "Alleen in de winkel".adjustAssortmentText("STORE", false))
        // For STORE with true the label is dropped: the result is null.
        assertNull("Alleen in de winkel".adjustAssortmentText("STORE", true))
        // For ONLINE the label comes back unchanged, even with true.
        assertEquals("Alleen in de winkel", "Alleen in de winkel".adjustAssortmentText("ONLINE", true))
    }
}
