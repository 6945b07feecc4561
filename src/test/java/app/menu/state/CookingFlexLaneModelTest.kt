package app.menu.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** A cooking-overview lane slot: equal slots are one state for the overview's distinct updates. */
class CookingFlexLaneModelTest {

    @Test
    fun slotsAreEqualByIndexTypeAndLoadedData() {
        val loaded = CookingFlexLaneModel(2, LaneType.SEARCH, Result.success(SearchFieldLaneDataModel))
        val same = CookingFlexLaneModel(2, LaneType.SEARCH, Result.success(SearchFieldLaneDataModel))

        assertEquals(loaded, same)
        assertEquals(loaded.hashCode(), same.hashCode())
        assertNotEquals(loaded, CookingFlexLaneModel(3, LaneType.SEARCH, Result.success(SearchFieldLaneDataModel)))
        assertNotEquals(loaded, CookingFlexLaneModel(2, LaneType.WE_GIVE_UP, Result.success(SearchFieldLaneDataModel)))
    }

    @Test
    fun aSlotNotLoadedYetDiffersFromOneLoadedEmpty() {
        val notLoaded = CookingFlexLaneModel(0, LaneType.ADVERTISEMENT, null)
        val loadedEmpty = CookingFlexLaneModel(0, LaneType.ADVERTISEMENT, Result.success(null))

        assertNotEquals(notLoaded, loadedEmpty)
        assertEquals(
            "CookingFlexLaneModel(index=0, supportedLaneType=ADVERTISEMENT, data=null)",
            notLoaded.toString(),
        )
    }
}
