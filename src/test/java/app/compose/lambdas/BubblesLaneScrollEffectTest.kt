/*
 * Runs BubblesLaneScrollEffect twice in one LaunchedEffect against a narrow, horizontally
 * scrollable Box, using a lane whose values are 3 and 42. The call given 42 scrolls and reports
 * 42. The call given 7 adds no report.
 */
package app.compose.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import app.home.lanes.BubblesLaneViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BubblesLaneScrollEffectTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aNewRequestScrollsToItsBubbleAndReportsItsTimestampARepeatedOneIsSkipped() {
        val reported = mutableListOf<Long>()
        val scroll = ScrollState(0)
        val lane = BubblesLaneViewData(emptyList(), 3, 42L, false)
        compose.setContent {
            // A 10 dp viewport over 2000 dp of content leaves room to scroll, so scroll.value can
            // reach the computed offset.
            Box(Modifier.width(10.dp).horizontalScroll(scroll)) { Box(Modifier.width(2000.dp)) }
            LaunchedEffect(Unit) {
                // Both calls run one after the other in the same effect; 100, 12, the lane's 3 and
                // the state's 300 feed the offset noted below.
                BubblesLaneScrollEffect(lane, 42L, 100, 12, scroll, { reported += it }, mutableIntStateOf(300)).invoke(this)
                BubblesLaneScrollEffect(lane, 7L, 100, 12, scroll, { reported += it }, mutableIntStateOf(300)).invoke(this)
            }
        }
        // (100 + 12) * 3 - 300 + 56
        compose.runOnIdle {
            // With the noted values, 336 - 300 + 56 gives 92.
            assertEquals(92, scroll.value)
            // Only the first call reports; the second leaves the list unchanged.
            assertEquals(listOf(42L), reported)
        }
    }
}
