package app.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.picker.ui.SwitchItemView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Kind 0 clears the flag it holds; any other kind reports false to the switch row's click handler. */
@RunWith(RobolectricTestRunner::class)
class FlagOrDismissActionTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun kindZeroClearsTheFlagOfTheComposition() {
        // The flag lives in the composition; the click writes it as any Compose click does.
        compose.setContent {
            val shown = remember { mutableStateOf(true) }
            val clear = remember(shown) { FlagOrDismissAction(shown, 0) }
            BasicText(if (shown.value) "shown" else "cleared", Modifier.clickable { clear.invoke() })
        }
        compose.onNodeWithText("shown").performClick()
        compose.onNodeWithText("cleared").assertExists()
    }

    @Test
    fun otherKindsReportFalseToTheSwitchRow() {
        val reported = mutableListOf<Boolean>()
        FlagOrDismissAction(SwitchItemView { reported += it }, 1).invoke()
        assertEquals(listOf(false), reported)
    }
}
