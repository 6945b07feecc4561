/*
 * Checks that counted units map to a plural resource chosen by quantity and weight units to a
 * plain string. It also checks that the generic flag gives Bag and Kilogram the same result.
 */
package app.label.format

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout7.UnitType
import app.label.text.QuantityString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuantityUnitMapperTest {
    @Test
    fun countedUnitsTakeAPluralByQuantityAndWeightUnitsAPlainString() {
        assertEquals(QuantityString(R.plurals.unit_bags, 3), UnitType.Bag.getQuantityUnit(false, 3))
        assertEquals(ResourceString(R.string.unit_kilogram), UnitType.Kilogram.getUnitForType(3))
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // Resolving against the Robolectric resources checks that the Person unit yields real
        // text, not only a resource id.
        assertTrue(UnitType.Person.getUnitForType(2).resolve(resources).isNotEmpty())
    }

    @Test
    fun aGenericUnitIgnoresTheUnitType() {
        assertEquals(UnitType.Bag.getQuantityUnit(true, 2), UnitType.Kilogram.getQuantityUnit(true, 2))
    }
}
