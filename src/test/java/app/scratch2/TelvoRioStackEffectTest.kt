package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the card stack collapses it while pressed, spreads it out again on release, then finishes once. */
@RunWith(RobolectricTestRunner::class)
class TelvoRioStackEffectTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tapSpreadsTheStackOnReleaseAndFinishes() {
        val firstCards = listOf(Animatable(0.3f))
        val secondCards = listOf(Animatable(0.3f))
        var finished = 0
        compose.setContent {
            val haptics = LocalHapticFeedback.current
            Box(
                Modifier.size(100.dp).testTag("stack").pointerInput(Unit) {
                    TelvoRioStackEffect(firstCards, secondCards, listOf(0.5f), { finished++ }, haptics)
                }
            )
        }

        compose.onNodeWithTag("stack").performClick()
        compose.mainClock.advanceTimeBy(5_000)
        compose.waitForIdle()
        Snapshot.sendApplyNotifications()

        assertEquals(1, finished)
        assertEquals(1f, firstCards[0].value, 0.001f)
        assertEquals(0.5f, secondCards[0].value, 0.001f)
    }
}
