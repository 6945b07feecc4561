package app.pricing

import androidx.compose.ui.unit.sp
import app.pricing2.PriceDisplay
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** Kind 0 sizes a price by its text: 8.5 sp where it holds a 7, else 3 sp. */
class DeferredActionTest {
    @Test
    fun aSevenWidensTheSpacing() {
        assertEquals(8.5.sp, DeferredAction(PriceDisplay(BigDecimal("1.79")), 0)())
        assertEquals(3.0.sp, DeferredAction(PriceDisplay(BigDecimal("1.29")), 0)())
    }
}
