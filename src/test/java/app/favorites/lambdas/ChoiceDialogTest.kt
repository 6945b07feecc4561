/*
 * Composes the choice dialog with a callback that records each result. It clicks the positive
 * button and then the negative one by their texts, and expects CreateNew followed by DontCreate.
 */
package app.favorites.lambdas

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChoiceDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun yesCreatesANewListAndNoDoesNot() {
        val results = mutableListOf<ClickResult>()
        compose.setContent { ChoiceDialog.showChoiceDialog { results += it } }
        compose.onNodeWithText("Lists dialog positive").performClick()
        compose.onNodeWithText("Lists dialog negative").performClick()
        // Both clicks reach the callback, so the dialog is still composed after the first answer.
        assertEquals(listOf(ClickResult.CreateNew, ClickResult.DontCreate), results)
    }
}
