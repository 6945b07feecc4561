package app.hometemplate.domain

import app.home2.laneIdOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The static home lanes keyed as the home tasks are: self-scan and track & trace share one key, the two smart lanes differ. */
class HomeLaneConfigTest {

    @Test
    fun onlySelfScanAndTrackAndTraceShareATaskKey() {
        val keys = HomeLaneConfig.lanes.map { it.laneIdOf() }

        assertEquals(listOf("BELBETOR", "BELBETOR"), keys.take(2))
        assertEquals(keys.size - 1, keys.toSet().size)
        assertEquals(
            listOf("SMART_LANE-discover-smart-lane-top", "SMART_LANE-discover-smart-lane-bottom"),
            keys.filter { it.startsWith("SMART_LANE") },
        )
    }
}
