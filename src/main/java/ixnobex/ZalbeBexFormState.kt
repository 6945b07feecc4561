package ixnobex

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.ui.components.ButtonState

sealed class ZalbeBexFormState(val model: ButtonState) {

    /**
     * Plain class, so equality is by reference; check the type, not equality.
     */
    class FormIdle(button: ButtonState) : ZalbeBexFormState(button) {
        companion object {
            val instance = FormIdle(button = ButtonState.Idle(ResourceString(R.string.button_submit)))
        }
    }

    /**
     * Submit button stays idle, not disabled, so the form can be sent again.
     */
    data class Error(val errorMessage: Int = R.string.flex_page_v2_status_error) : ZalbeBexFormState(
        model = ButtonState.Idle(ResourceString(R.string.button_submit))
    )

    data object Loading : ZalbeBexFormState(model = ButtonState.Loading())

    class FormReady(button: ButtonState) : ZalbeBexFormState(button) {
        companion object {
            /**
             * Submit starts disabled in this shared instance.
             */
            val instance = FormReady(button = ButtonState.Disabled(ResourceString(R.string.button_submit)))
        }
    }
}
