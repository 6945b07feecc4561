package talmevio

import app.navigation.destinations.BonusPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Each bonus overview page is reported as a screen view under its own path. */
class TalmeVioPageScreenViewEventTest {

    @Test
    fun eachPageHasItsOwnPath() {
        assertEquals("/bonus/uitgelicht", TalmeVioPageScreenViewEvent(BonusPage.HighlightedBonus).screenName)
        assertEquals("/bonus/allebonus", TalmeVioPageScreenViewEvent(BonusPage.AllBonus).screenName)
        assertNotEquals(TalmeVioPageScreenViewEvent(BonusPage.HighlightedBonus), TalmeVioPageScreenViewEvent(BonusPage.AllBonus))
    }
}
