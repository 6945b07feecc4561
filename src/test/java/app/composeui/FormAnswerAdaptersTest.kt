package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormEmailViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** A form field's typed value, handed to the form as its answer under the field's name. */
class FormAnswerAdaptersTest {

    @Test
    fun aTypedValueBecomesTheFieldsTextAnswer() {
        val answers = mutableListOf<Pair<String, ZalbeBexFormAnswer>>()
        val field = ZalbeBexFormEmailViewData(
            name = "email", title = "E-mail", media = null, placeholder = null, description = null,
            isRequired = true, errorMessage = null, pattern = ".+@.+",
        )

        NameChangeAdapter({ name, answer -> answers += name to answer }, field).invoke("jan@example.com")

        assertEquals(listOf("email" to ZalbeBexFormAnswer.ZalbeBexFormTextInput("jan@example.com")), answers)
    }
}
