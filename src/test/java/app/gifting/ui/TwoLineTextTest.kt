package app.gifting.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stamp pair: omitted sizes take their defaults, and only the first stamp carries the label. */
@RunWith(RobolectricTestRunner::class)
class TwoLineTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun omittedSizesTakeTheirDefaults() {
        // 0x1c marks trailing size, leading size and edge padding as omitted.
        compose.setContent { TwoLineText("https://stamps.example/s.png", "Spaarzegels", 0f, 0f, 0f, currentComposer, 0, 0x1c) }
        compose.onNodeWithContentDescription("Spaarzegels", useUnmergedTree = true).assertWidthIsEqualTo(80.dp)
    }
}
