/*
 * Reloads form data and, on success, publishes its theme and title. It then passes each question's
 * matching layout elements to uploadScreenshotLambda with the given bitmap. A load failure goes to
 * sentState instead.
 */
package app.dialog.viewmodel

import android.graphics.Bitmap
import app.form.model.ElementModel
import com.oblanor.oblanor_android_sdk.domain.events.FormData

internal suspend fun WebViewViewModel.postScreenshotOrNotLambda(encodedString: Bitmap) {
    when (val formData = this.formDataLoader.loadFormData(this.formUrl, "")) {
        is FormData.Error -> this.sentState.value = formData.exception
        is FormData.Success -> {
            this.closedState.value = formData.theme

            // The title is null when the parameters or form are absent.
            val formTitle = formData.formParameters?.form?.title
                this.openedState.value = formTitle

            formData.data.map { formQuestion ->
                this.checkIfThereIsScreenshotInFormList(formQuestion.layouts as ArrayList<ElementModel>) {
                    this.uploadScreenshotLambda(encodedString, it)
                }
            }
        }
    }
}
