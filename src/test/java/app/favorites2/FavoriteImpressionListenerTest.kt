package app.favorites2

import app.home2.FavoriteEvent
import app.label.text.RawString
import app.swipe.ItemRelativePosition
import favorites2.FavoriteListOverviewViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** A favourite list seen on the home lane is reported as that list's impression at its place. */
class FavoriteImpressionListenerTest {

    @Test
    fun aSeenListIsReportedAsItsImpression() {
        val events = mutableListOf<FavoriteEvent>()
        val list = FavoriteListOverviewViewData("l1", RawString("Weekboodschappen"), RawString("12 producten"), null)

        FavoriteImpressionListener(events::add).invoke(ItemRelativePosition(2, 0), list)

        assertEquals(listOf(FavoriteEvent.OnFavoriteImpression(list, ItemRelativePosition(2, 0))), events)
    }
}
