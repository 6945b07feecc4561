package app.ui.textlink

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextLinkRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theLinkTextAndTheButtonEachReportTheirTap() {
        val taps = mutableListOf<String>()
        compose.setContent {
            TextLinkRow(Modifier, "Items", {}, RawString("See the terms"), { taps += "link" }, "Edit", { taps += "button" })
        }
        compose.onNodeWithText("Items").assertExists()
        compose.onNodeWithText("See the terms").performClick()
        compose.onNodeWithText("Edit").performClick()
        compose.runOnIdle { assertEquals(listOf("link", "button"), taps) }
    }
}
