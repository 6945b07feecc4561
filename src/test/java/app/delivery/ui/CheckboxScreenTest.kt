/*
 * Composes the notification Checkbox checked, with the label "Notify me", and clicks the label
 * once. The callback must receive exactly one value, false, the opposite of the state it started
 * in.
 */
package app.delivery.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.ui.viewdata3.CheckBoxViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckboxScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theNotificationCheckboxShowsItsTextAndReportsTheNewValue() {
        val answers = mutableListOf<Boolean>()
        compose.setContent { Checkbox(CheckBoxViewData(true, RawString("Notify me")), onCheckedChange = { answers += it }) }
        compose.onNodeWithText("Notify me").performClick()
        assertEquals(listOf(false), answers)
    }
}
