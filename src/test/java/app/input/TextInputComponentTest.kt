/*
 * Checks the email-format text field. While the text is not a valid address, inputValue stays null
 * and the edit text shows the invalid-email error. Once it is valid, inputValue and the view
 * model's notificationEmail both take it. Text is set directly on inputEditText, and the results
 * are read right after, with no other step.
 */
package app.input

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.dialog.viewmodel.MainFormDialogViewModel
import app.form.model.InputFormat
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's email field: only a valid address is the answer and the form's notification email. */
@RunWith(RobolectricTestRunner::class)
class TextInputComponentTest {

    @Test
    fun onlyAValidEmailIsTaken() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val viewModel = MainFormDialogViewModel()
        val field = TextInputComponent(context, LinearLayout(context), "3", viewModel, false, "contact")
        field.setAttributes(LayoutProperties(inputFormats = InputFormat.EmailFormat), null, false)

        // An address with nothing after the @ is rejected: no answer is taken and the error is
        // shown.
        field.binding.inputEditText.setText("anna@")
        assertNull(field.inputValue)
        assertEquals(context.getString(R.string.invalid_email_error), field.binding.inputEditText.error.toString())

        // A complete address is both the field's answer and the form's notification email.
        field.binding.inputEditText.setText("anna@example.com")
        assertEquals("anna@example.com", field.inputValue)
        assertEquals("anna@example.com", viewModel.notificationEmail)
    }
}
