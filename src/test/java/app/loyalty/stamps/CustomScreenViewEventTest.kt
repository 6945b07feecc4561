package app.loyalty.stamps

import org.junit.Assert.assertEquals
import org.junit.Test

/** The stamps overview's custom screen view names the overview's route and carries the totals as text. */
class CustomScreenViewEventTest {

    @Test
    fun namesTheOverviewRouteWithItsTotals() {
        val values = CustomScreenViewEvent(totalSaved = 12.5, totalPoints = 40).params.map { it.value }

        assertEquals("/koopzegels/overzicht", values[0])
        assertEquals("12.5", values[1])
        assertEquals("40", values[2])
    }
}
