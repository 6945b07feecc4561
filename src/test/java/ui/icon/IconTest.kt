/*
 * Checks that Icon takes its size from the IconResource it gets. A 20 dp resource drawn with
 * enabled set to false must measure exactly 20 by 20 dp, and the node is found through the
 * description passed in.
 */
package ui.icon

import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import icons.IconResource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun drawsTheResourceAtItsOwnSize() {
        compose.setContent {
            Icon(
                icon = IconResource(R.drawable.ic_shortcut_bonus, 20.dp),
                description = "bonus",
                enabled = false,
            )
        }
        compose.onNodeWithContentDescription("bonus").assertWidthIsEqualTo(20.dp).assertHeightIsEqualTo(20.dp)
    }
}
