/*
 * Renders one toolbar button that has a tooltip through renderButtons, then taps both the icon and
 * the tooltip text. Each callback must receive the button's primary icon id. The remaining
 * arguments are null, empty lambdas or a lambda that returns false.
 */
package app.buttons

import android.content.res.Resources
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
class ButtonBarTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A minimal UiText whose resolve ignores the Resources and returns the given string. This lets
     * nodes be found by plain text or content description.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun aButtonShowsItsTooltipAndReportsItsIconOnTapAndOnTooltipTap() {
        val selected = mutableListOf<Int>()
        val tooltipTaps = mutableListOf<Int>()
        val button = GarleTroToolbarViewData.Button(
            primaryIconId = R.drawable.ic_set_info,
            contentDescription = text("Info"),
            tooltip = text("Scan your card here"),
        )
        compose.setContent {
            renderButtons(listOf(button), null, { selected += it }, { tooltipTaps += it }, {}, { false }, {})
        }
        compose.onNodeWithContentDescription("Info").performClick()
        compose.onNodeWithText("Scan your card here").performClick()
        // runOnIdle lets both taps settle before the lists are read. The icon id identifies the
        // button in both kinds of tap.
        compose.runOnIdle {
            assertEquals(listOf(R.drawable.ic_set_info), selected)
            assertEquals(listOf(R.drawable.ic_set_info), tooltipTaps)
        }
    }
}
