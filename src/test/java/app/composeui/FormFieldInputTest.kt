/*
 * Exercises the two forms of FieldInputHandler and ErrorSetUpdater. Text typed in a text area
 * becomes the field's answer. A pattern handler keeps only input that the regex accepts. The error
 * set follows each field's message.
 */
package app.composeui

import androidx.compose.runtime.mutableStateOf
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormTextAreaViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** What a form field keeps of typed text, and which fields the form marks as in error. */
class FormFieldInputTest {

    @Test
    fun textTypedInATextAreaBecomesTheFieldsAnswer() {
        val answers = mutableListOf<Pair<String, ZalbeBexFormAnswer>>()
        val field = ZalbeBexFormTextAreaViewData(
            name = "remarks", title = null, media = null, placeholder = null, description = null,
            isRequired = false, errorMessage = null, maxLength = 500,
        )
        val action: (String, ZalbeBexFormAnswer) -> Unit = { name, answer -> answers += name to answer }

        // The answer is sent under the field name "remarks" as a text input.
        FieldInputHandler(0, action, field).invoke("Bel aan")

        assertEquals(listOf("remarks" to ZalbeBexFormAnswer.ZalbeBexFormTextInput("Bel aan")), answers)
    }

    @Test
    fun aPatternFieldKeepsOnlyMatchingOrBlankText() {
        val state = mutableStateOf("12")
        val handler = FieldInputHandler(1, Regex("^[0-9]*$"), state)

        // "12a" fails the digits-only pattern, so the state keeps "12".
        handler.invoke("12a")
        assertEquals("12", state.value)
        handler.invoke("123")
        assertEquals("123", state.value)
        // Empty text also matches ^[0-9]*$, so it is kept.
        handler.invoke("")
        assertEquals("", state.value)
    }

    @Test
    fun aFieldIsInErrorWhileItHasAMessage() {
        val errors = mutableStateOf(setOf("email"))
        val updater = ErrorSetUpdater(errors)

        // A non-empty message adds the field to the set; the empty message for "email" removes it.
        updater.invoke("phone", "Vul een telefoonnummer in")
        assertEquals(setOf("email", "phone"), errors.value)
        updater.invoke("email", "")
        assertEquals(setOf("phone"), errors.value)
    }
}
