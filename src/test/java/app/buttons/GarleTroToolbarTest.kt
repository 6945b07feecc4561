/*
 * Builds toolbar view data with a clickable one-icon indicator, a title without a subtitle, no
 * loading state and one button. It then renders GarleTroToolbar and taps the title and the button.
 * Title taps go to the second argument; button taps go to onButtonClick with the button's icon id.
 */
package app.buttons

import android.content.res.Resources
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.UiText
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarleTroToolbarTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The same fixed-string UiText as in ButtonBarTest: resolve returns the value whatever the
     * Resources are.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun theToolbarShowsItsTitleAndReportsTapsOnTheTitleAndOnAButton() {
        var titleTaps = 0
        val selected = mutableListOf<Int>()
        val data = GarleTroToolbarViewData(
            indicator = GarleTroToolbarViewData.Indicator.OneIcon(R.drawable.ic_set_info, isClickable = true),
            title = GarleTroToolbarViewData.Title(text("Delivery"), leftSubtitle = null),
            loading = null,
            buttons = listOf(GarleTroToolbarViewData.Button(primaryIconId = R.drawable.ic_set_info, contentDescription = text("Info"))),
        )
        compose.setContent {
            GarleTroToolbar(data, { titleTaps++ }, Modifier, enabled = true, onButtonClick = { selected += it })
        }
        compose.onNodeWithText("Delivery").performClick()
        compose.onNodeWithContentDescription("Info").performClick()
        // Exactly one title tap and exactly one button selection are expected, so neither tap may
        // also fire the other's callback.
        compose.runOnIdle {
            assertEquals(1, titleTaps)
            assertEquals(listOf(R.drawable.ic_set_info), selected)
        }
    }
}
