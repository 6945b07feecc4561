/*
 * Renders ActionButton in a Compose test rule with an option whose title and subtitle come from
 * string resources. It then checks that both texts are shown and that one click on the subtitle
 * text reaches onClick exactly once.
 */
package app.optionsdialog

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheOptionsTextsAndReportsClicks() {
        var clicks = 0
        // The icons and strings are existing app resources used to fill the option's view data;
        // the assertions look up the English texts they resolve to.
        compose.setContent {
            ActionButton(
                viewData = OptionsDialogViewData.Option(
                    selectedIcon = R.drawable.search_current_location,
                    unselectedIcon = R.drawable.search_nearby,
                    title = ResourceString(R.string.open_pdf),
                    subTitle = ResourceString(R.string.dialog_cancel),
                ),
                isSelected = true,
                onClick = { clicks++ },
            )
        }
        compose.onNodeWithText("Open pdf").assertIsDisplayed()
        // The click lands on the subtitle's node and must still count once on the button's
        // onClick.
        compose.onNodeWithText("Dialog cancel").assertIsDisplayed().performClick()
        assertEquals(1, clicks)
    }
}
