/*
 * Composes the lambda that contentWrapper returns, with nothing else on screen, and checks where
 * the wrapped text lands.
 */
package app.banner

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The banner's content row is inset by the theme's content padding on every side. */
@RunWith(RobolectricTestRunner::class)
class ContentWrapperTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun contentSitsInsideTheContentPadding() {
        // contentWrapper returns a composable lambda, which is then called inside setContent.
        val wrapped = contentWrapper { Text("Zegels") }
        compose.setContent { wrapped() }
        // With the wrapper at the root, the text's position is the inset itself: 16 dp from the
        // left and from the top. The right and bottom edges are not checked.
        compose.onNodeWithText("Zegels")
            .assertLeftPositionInRootIsEqualTo(16.dp)
            .assertTopPositionInRootIsEqualTo(16.dp)
    }
}
