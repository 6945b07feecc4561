/*
 * Checks that the image item content from ListItemLambdas, placed as a single LazyColumn item,
 * shows the benefits banner text with its introduction. Robolectric renders the item off-device.
 */
package app.ui.details

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemLambdasTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theImageItemShowsTheBenefitsBannerWithItsIntroduction() {
        // The lambda is passed as the item's content as it stands, so the test exercises that
        // exact object rather than a copy wrapped in a new lambda.
        compose.setContent { LazyColumn { item(content = ListItemLambdas.imageItemLambda) } }
        compose.onNodeWithText("Tab bar benefits containers bonus card benefits containers introduction").assertExists()
    }
}
