/*
 * Checks StreetOptionsMapper's choice of street list. Non-empty streetOptions are returned as they
 * are, an empty list falls back to the single street, and with both missing the result is a
 * one-element list holding null.
 */
package address.repository

import nl.ah.appie.dto.address.AddressLookup
import org.junit.Assert.assertEquals
import org.junit.Test

class StreetOptionsMapperTest {

    @Test
    fun theStreetOptionsWinAndAnEmptyListFallsBackToTheOneStreet() {
        val lookup = AddressLookup("1234AB", "NL", true, street = "Dorpsstraat", streetOptions = listOf("Kerkweg", "Molenweg"))
        assertEquals(listOf("Kerkweg", "Molenweg"), StreetOptionsMapper()(lookup))
        assertEquals(listOf("Dorpsstraat"), StreetOptionsMapper()(lookup.copy(streetOptions = emptyList())))
        assertEquals(listOf(null), StreetOptionsMapper()(lookup.copy(street = null, streetOptions = null)))
    }
}
