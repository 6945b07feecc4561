package app.ui.components

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The text field's clear-icon restart lambda redraws the icon for a focused, clearable field with text; a tap clears. */
@RunWith(RobolectricTestRunner::class)
class LabelActionLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedClearIconReportsItsTap() {
        var cleared = 0
        compose.setContent {
            LabelActionLambda(true, "milk", true, { cleared++ }, 0).invoke(currentComposer, 0)
        }
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, cleared)
    }
}
