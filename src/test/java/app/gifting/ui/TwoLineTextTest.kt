/*
 * Places TwoLineText alone in a tagged Box, so the Box's measured height is the pair's height,
 * first with default sizes and then with given ones.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stamp pair: omitted sizes take their defaults (the larger stamp 100 dp, in the spacings' 16 dp padding). */
@RunWith(RobolectricTestRunner::class)
class TwoLineTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun omittedSizesTakeTheirDefaults() {
        compose.setContent {
            Box(Modifier.testTag("pair")) {
                TwoLineText("https://stamps.example/s.png", "Spaarzegels")
            }
        }
        // 132 dp is the 100 dp stamp plus 16 dp of padding above and below.
        compose.onNodeWithTag("pair").assertHeightIsEqualTo(132.dp)
    }

    @Test
    fun givenSizesAreKept() {
        compose.setContent {
            Box(Modifier.testTag("pair")) {
                TwoLineText("https://stamps.example/s.png", null, 40f, 60f, 0f)
            }
        }
        // 92 dp is the larger given size, 60, plus the same 32 dp as in 132 − 100 for the default
        // case.
        compose.onNodeWithTag("pair").assertHeightIsEqualTo(92.dp)
    }
}
