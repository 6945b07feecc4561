/*
 * Covers the form's dropdown field in two parts. renderFormField shows the title and the
 * placeholder, and clicking the placeholder reports the whole field to onDropdownButtonClicked.
 * updateFieldSelection is driven directly with plain state holders. It sets the answer state and
 * the message by comparing the choice with the expected answer "Red", and it passes a message to
 * the callback only in the cases checked below.
 */
package app.composeui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.zalbebex.DropdownStyle
import ixnobex.AnswerState
import ixnobex.ZalbeBexFormAnswerCheckViewData
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's dropdown field: the button opens the choice; a choice is checked against the expected answer. */
@RunWith(RobolectricTestRunner::class)
class FormDropdownFieldTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The expected answer is "Red", with "Well done" and "Try again" as the right and wrong
     * messages; the choices are "Red" and "Blue".
     */
    private fun field(selected: String? = null, required: Boolean = true) = ZalbeBexFormDropdownViewData(
        "colour", "Favourite colour", null, "Choose a colour", null, required, null, ZalbeBexStatus.Inactive,
        selected, ZalbeBexFormAnswerCheckViewData("Red", "Well done", "Try again"), DropdownStyle.DROPDOWN,
        listOf("Red", "Blue"),
    )

    @Test
    fun buttonReportsTheField() {
        val clicked = mutableListOf<ZalbeBexFormDropdownViewData>()
        val data = field()
        compose.setContent {
            renderFormField(
                field = data, enabled = true, onDropdownButtonClicked = { clicked += it }, onSelectionChange = {},
                onPlaySelnoRixVideo = { _, _ -> }, onPlayYoutubeClicked = {}, onCookieConsentClicked = {},
                onValidationMessageChange = {},
            )
        }
        compose.onNodeWithText("Favourite colour").assertIsDisplayed()
        compose.onNodeWithText("Choose a colour").performClick()
        assertEquals(listOf(data), clicked)
    }

    /**
     * Starts every check from Required with no message, and returns the resulting state, the
     * message and the reported messages.
     */
    private fun check(field: ZalbeBexFormDropdownViewData, choice: String?, validation: String? = null): Triple<AnswerState, String?, List<String>> {
        val state = mutableStateOf<AnswerState>(AnswerState.Required)
        val message = mutableStateOf<String?>(null)
        val reported = mutableListOf<String>()
        updateFieldSelection(field, { reported += it }, state, message, choice, validation)
        return Triple(state.value, message.value, reported)
    }

    @Test
    fun rightChoiceIsCorrectAndClearsTheMessage() =
        assertEquals(Triple(AnswerState.CorrectAnswer, "Well done", listOf("")), check(field(), "Red"))

    @Test
    fun wrongChoiceIsReportedOnlyForRequiredFields() {
        // "Blue" on a required field reports "Try again"; the optional field reports nothing,
        // though its state and message are the same.
        assertEquals(Triple(AnswerState.WrongAnswer, "Try again", listOf("Try again")), check(field(), "Blue"))
        assertEquals(Triple(AnswerState.WrongAnswer, "Try again", emptyList<String>()), check(field(required = false), "Blue"))
    }

    @Test
    fun emptyChoiceIsRequiredWithTheValidationMessage() =
        assertEquals(Triple(AnswerState.Required, "Pick one", emptyList<String>()), check(field(), null, "Pick one"))
}
