/*
 * Renders the week menu header through WeekPickerItemView in a Compose test, taps the week text
 * and counts how often the view's click callback runs, once with the feature flag on and once with
 * it off.
 */
package app.picker.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.picker.model.WeekMenuHeaderModelViewData
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The week menu's header: title and week; with the bonus-week feature the week opens the week picker. */
@RunWith(RobolectricTestRunner::class)
class WeekPickerItemViewTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Returns how many times the callback fired after one tap; the title check first proves the
     * header rendered, so a zero does not come from a missing node.
     */
    private fun tapWeek(featureOn: Boolean): Int {
        var opened = 0
        val header = WeekMenuHeaderModelViewData(RawString("Week menu"), RawString("Week 12"), featureOn)
        // The test holds the position at 0 and the screen size at the first ScreenSize value; only
        // the header data and the callback vary.
        compose.setContent { WeekPickerItemView { opened++ }.renderItem(header, 0, ScreenSize.values().first()) }
        compose.onNodeWithText("Week menu").assertIsDisplayed()
        compose.onNodeWithText("Week 12").performClick()
        // Lets the click and any recomposition settle before the counter is read.
        compose.waitForIdle()
        return opened
    }

    @Test
    fun weekOpensThePickerWhenTheFeatureIsOn() = assertEquals(1, tapWeek(featureOn = true))

    @Test
    fun weekIsPlainTextWhenTheFeatureIsOff() = assertEquals(0, tapWeek(featureOn = false))
}
