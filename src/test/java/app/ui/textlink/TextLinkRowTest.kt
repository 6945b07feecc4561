package app.ui.textlink

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recipe lane's title row (no link text) is its show-all link: a tap on the title calls the row's onClick. */
@RunWith(RobolectricTestRunner::class)
class TextLinkRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingTheLaneTitleOpensItsShowAll() {
        var clicks = 0
        compose.setContent {
            TextLinkRow(Modifier, text = "Week menu", content = {}, onClick = { clicks++ })
        }
        compose.onNodeWithText("Week menu").performClick()
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
