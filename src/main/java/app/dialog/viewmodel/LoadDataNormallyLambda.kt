/*
 * Loads form data for formUrl and first signals loading on formEventsFlow. On error it sends the
 * exception; on success it sends default FormArgs and keeps the form parameters and theme in the
 * view model.
 */
package app.dialog.viewmodel

import app.dialog.viewmodel.WebViewViewModel.FormArgs
import com.oblanor.oblanor_android_sdk.domain.events.FormData

internal suspend fun WebViewViewModel.loadDataNormallyLambda() {
    this.formEventsFlow.send(FormArgs(isLoading = true))
    when (val formData = this.formDataLoader.loadFormData(this.formUrl, "")) {
        is FormData.Error -> this.formEventsFlow.send(FormArgs(isError = true, error = formData.exception))
        is FormData.Success -> {
            this.formEventsFlow.send(FormArgs())
            this.formData = formData.formParameters
            this.closedState.value = formData.theme
        }
    }
}
