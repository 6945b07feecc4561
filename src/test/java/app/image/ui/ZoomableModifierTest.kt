/*
 * Applies ZoomableModifier to a Compose Box under Robolectric, pinches outward and checks the
 * ZoomState it was given. The state is created outside composition, so the test reads scaleValue
 * directly once waitForIdle has let the gesture finish.
 */
package app.image.ui

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomableModifierTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun pinchOutZoomsTheContentIn() {
        val state = ZoomState(2f, Size(300f, 300f), exponentialDecay())
        compose.setContent {
            // apply(Modifier) puts the zoom handling first in the chain, before the size and the
            // test tag.
            Box(ZoomableModifier(state).apply(Modifier).size(300.dp).testTag("zoom"))
        }
        compose.onNodeWithTag("zoom").performTouchInput {
            pinch(center - Offset(10f, 0f), centerLeft, center + Offset(10f, 0f), centerRight)
        }
        compose.waitForIdle()
        // The pinch spreads far beyond 2x, so the scale must pass 1.5 but never exceed the state's
        // limit of 2.
        assertTrue("scale ${state.scaleValue}", state.scaleValue > 1.5f && state.scaleValue <= 2f)
    }
}
