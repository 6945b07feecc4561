/*
 * Installs TransformGesturesCoroutine as the per-gesture body of a pointerInput block in a 300 dp
 * Box, then pinches through the Compose test API. Zoom changes from onTransform are multiplied
 * into a running product, and gesture ends are counted. The test checks both the net scale and
 * that one pinch gives exactly one end callback.
 */
package app.image.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransformGesturesCoroutineTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun pinchOutZoomsInAndEndsTheGestureOnce() {
        var ends = 0
        var zoom = 1f
        val gesture = TransformGesturesCoroutine(
            onGestureStart = {},
            onGestureEnd = { ends++ },
            onTransform = { _, _, zoomChange, _ -> zoom *= zoomChange; true }
        )
        compose.setContent {
            // awaitEachGesture restarts its body for every new touch sequence, and with(gesture)
            // makes the instance the receiver so its invoke runs in that pointer scope.
            Box(Modifier.size(300.dp).testTag("zoom").pointerInput(Unit) { awaitEachGesture { with(gesture) { invoke() } } })
        }
        compose.onNodeWithTag("zoom").performTouchInput {
            // The fingers start 10 px either side of centre and end at the left and right edges,
            // so their distance grows from 20 px to the full width, far over twice.
            pinch(center - Offset(10f, 0f), centerLeft, center + Offset(10f, 0f), centerRight)
        }
        compose.waitForIdle()
        assertTrue("zoom $zoom", zoom > 2f)
        // Both fingers lifting must count as one gesture end, not one end per finger.
        assertEquals(1, ends)
    }
}
