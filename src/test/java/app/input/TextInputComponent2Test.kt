/*
 * Checks the required state of a free-text question. With required set and no text, the emitted
 * model reports isSelectionRequiredAndItsEmptyOrNull and the subtitle shows the required message.
 * Typed text, or a prefilled value, becomes textRating and clears that flag. The first test turns
 * canComponentShowErrors on before setAttributes and also checks the subtitle. The second leaves
 * that flag alone and checks only the model.
 */
package app.input

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.dialog.viewmodel.MainFormDialogViewModel
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's text question: a required empty answer shows the required error; typed text is the answer. */
@RunWith(RobolectricTestRunner::class)
class TextInputComponent2Test {

    @Test
    fun requiredAnswerIsMissingUntilTextIsTyped() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val input = TextInputComponent2(context, LinearLayout(context), "5", MainFormDialogViewModel(), false, "text")
        input.canComponentShowErrors = true
        input.setAttributes(LayoutProperties(required = true), Errors(required = "Required"))
        // emitModel passes its model to the callback, and this local captures it for the
        // assertions that follow.
        var model: ViewComponentModel? = null

        input.emitModel { model = it }
        assertTrue(model!!.isSelectionRequiredAndItsEmptyOrNull)
        assertEquals("Required", input.binding.subtitle.text.toString())

        // Setting the text directly is enough for the next emitModel to read it as the answer,
        // with no other event in between.
        input.binding.input.setText("Fine")
        input.emitModel { model = it }
        assertFalse(model!!.isSelectionRequiredAndItsEmptyOrNull)
        assertEquals("Fine", model!!.textRating)
    }

    @Test
    fun prefilledValueIsTheAnswer() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val input = TextInputComponent2(context, LinearLayout(context), "5", MainFormDialogViewModel(), false, "text")
        // The value from the layout properties counts as the answer, so the required check passes
        // without any typing.
        input.setAttributes(LayoutProperties(value = "Known", required = true), Errors(required = "Required"))
        var model: ViewComponentModel? = null

        input.emitModel { model = it }
        assertFalse(model!!.isSelectionRequiredAndItsEmptyOrNull)
        assertEquals("Known", model!!.textRating)
    }
}
