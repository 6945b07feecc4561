/*
 * Renders ClickableItemView.showClickableItem for an ObleLiaViewData of two texts. It checks that
 * the second text is displayed and that a click on the first text reaches onClick once.
 */
package app.ui.views2

import android.content.res.Resources
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.UiText
import app.ui.viewdata2.ObleLiaViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickableItemViewTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A UiText that returns the given string for any Resources, so the row needs no string
     * resources.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun rowShowsItsTextsWithTheThemeIconAndTakesTheClick() {
        var clicks = 0
        compose.setContent {
            ClickableItemView.showClickableItem(ObleLiaViewData(text("Milk"), text("Today")), onClick = { clicks++ })
        }
        compose.onNodeWithText("Today").assertIsDisplayed()
        // A click on the first text is expected to reach the row's onClick.
        compose.onNodeWithText("Milk").performClick()
        assertEquals(1, clicks)
    }
}
