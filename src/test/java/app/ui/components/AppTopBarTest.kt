package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTopBarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theBarPadsItsContentByTheWindowInsetsItIsGiven() {
        compose.setContent {
            AppTopBar(title = { Text("Stamps") }, elevation = 0, windowInsets = WindowInsets(top = 40.dp))
        }
        val top = compose.onNodeWithText("Stamps").getUnclippedBoundsInRoot().top
        assertTrue("title top $top", top >= 40.dp)
    }
}
