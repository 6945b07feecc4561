/*
 * Writes an Amount2 into an Android Parcel, reads it back through CREATOR, and checks equality,
 * the toString text, and that scale counts toward equality.
 */
package app.order2

import android.os.Parcel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Amount2Test {
    @Test
    fun anAmountSurvivesAParcelWithItsScaleAndCurrency() {
        val amount = Amount2(BigDecimal("12.50"), "EUR")
        val parcel = Parcel.obtain()
        amount.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0)
        val back = Amount2.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(amount, back)
        assertEquals("Amount(currency=EUR, amount=12.50)", back.toString())
        // BigDecimal equality compares scale, so 12.50 and 12.5 make unequal amounts.
        assertNotEquals(amount, Amount2(BigDecimal("12.5"), "EUR"))
    }
}
