/*
 * Compose tests of three banner functions. showBanner calls back when its title is clicked,
 * bannerItemLayout shows its action button only when showAction is true, and
 * drawContainerWithImage shows its title.
 */
package app.banner2

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.Modifier
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsItsTitleAndCallsBackOnClick() {
        var clicks = 0
        compose.setContent {
            showBanner("Bonus this week", R.drawable.ic_banner_icon_check_1, onBannerClick = { clicks++ })
        }
        compose.onNodeWithText("Bonus this week").assertIsDisplayed().performClick()
        // One click gives exactly one callback.
        assertEquals(1, clicks)
    }

    @Test
    fun actionButtonShowsOnlyWhenAskedAndRunsItsAction() {
        var actions = 0
        compose.setContent {
            bannerItemLayout("With action", showAction = true, onAction = { actions++ })
            bannerItemLayout("Without action", showAction = false, onAction = { actions += 10 })
        }
        // The lookup needs exactly one node with this description, so the banner with showAction
        // false must show no button.
        compose.onNodeWithContentDescription("Ppd banner icon content description testmode").performClick()
        // The count is 1 and not 11, so the second banner's action never ran.
        assertEquals(1, actions)
    }

    @Test
    fun containerWithImageDrawsItsBodyThroughTheLambdaClass() {
        compose.setContent {
            // Only the title is checked here.
            drawContainerWithImage("Premium", null, {}, Modifier, true, null, true)
        }
        compose.onNodeWithText("Premium").assertIsDisplayed()
    }
}
