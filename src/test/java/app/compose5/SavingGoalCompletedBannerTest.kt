/*
 * Checks that tapping the completed saving goal banner's title and tapping its edit button each
 * call the callback with the edit label text.
 */
package app.compose5

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavingGoalCompletedBannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theEditButtonAndTheCardBothOpenTheGoalEditorWithTheEditLabel() {
        // The label is read from the resources by its numeric id, so the test matches whatever
        // text that id resolves to.
        val label = ApplicationProvider.getApplicationContext<Context>().getString(2131954005)
        val clicks = mutableListOf<String>()
        compose.setContent { SavingGoalCompletedBanner("Vakantie", 250, false) { clicks += it } }
        compose.onNodeWithText("Vakantie").performClick()
        compose.onNodeWithText(label).performClick()
        // One entry per tap, in tap order: the card first, then the button.
        assertEquals(listOf(label, label), clicks)
    }
}
