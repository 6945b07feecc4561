/*
 * Draws IconComposables.iconLambda inside a tagged Box and checks that the drawn icon is 24 dp
 * tall.
 */
package app.quatetec.ui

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

/** The link icon slot draws the shared link-button drawable at its own size. */
@RunWith(RobolectricTestRunner::class)
class IconComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theIconSlotDrawsTheLinkButtonDrawable() {
        compose.setContent {
            // The Box wraps its content, so the tagged node takes the icon's size.
            Box(Modifier.testTag("icon")) { IconComposables.iconLambda() }
        }
        // The height must come from the icon's own size, 24 dp, and not from any constraint set by
        // the test.
        compose.onNodeWithTag("icon").assertHeightIsEqualTo(24.dp)
    }
}
