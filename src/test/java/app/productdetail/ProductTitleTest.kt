/*
 * Composes ProductTitle under Robolectric with a title and a unit size passed by name, and checks
 * that the lookup for each of the two strings finds a node that is displayed.
 */
package app.productdetail

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductTitleTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheTitleAndTheUnitSize() {
        compose.setContent { ProductTitle(Modifier, title = "Halfvolle melk", unitSize = "1 l") }
        compose.onNodeWithText("Halfvolle melk").assertIsDisplayed()
        compose.onNodeWithText("1 l").assertIsDisplayed()
    }
}
