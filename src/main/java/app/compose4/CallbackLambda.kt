package app.compose4

import com.oblanor.oblanor_android_sdk.ui.states.FormState

/**
 * The form-state listener that a triggered survey event reports to: once the form is done with
 * (sent, canceled, closed, not shown or failed) it calls the caller's function, when there is one.
 */
class CallbackLambda(private val function: (() -> Unit)?, private val kind: Int) : (FormState) -> Unit {
    override fun invoke(state: FormState) {
        when (state) {
            is FormState.Loading, FormState.FormOpened -> Unit
            else -> function?.invoke()
        }
    }
}
