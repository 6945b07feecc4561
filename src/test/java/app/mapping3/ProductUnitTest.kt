/*
 * Checks toProductUnit, which maps an upper-case backend unit code to the UnitType of the same
 * name and any other string to null.
 */
package app.mapping3

import app.checkout7.UnitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductUnitTest {
    @Test
    fun backendUnitCodesMapToTheUnitOfTheSameName() {
        assertEquals(UnitType.Kilogram, "KILOGRAM".toProductUnit())
        assertEquals(UnitType.SmallBottle, "SMALL_BOTTLE".toProductUnit())
        assertEquals(UnitType.Person, "PERSON".toProductUnit())
    }

    @Test
    fun unknownOrLowerCaseCodesGiveNoUnit() {
        // Lower case, an unknown code and the empty string all give null.
        assertNull("kilogram".toProductUnit())
        assertNull("PRESS".toProductUnit())
        assertNull("".toProductUnit())
    }
}
