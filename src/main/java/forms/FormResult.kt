/*
 * Outcome of reading a form response: parsed model, survey not found, or failure.
 */
package forms

import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormModel

sealed class FormResult {
    data class FormExists(val formModel: FormModel) : FormResult()

    object NotFound : FormResult()

    data class Error(val exception: Exception) : FormResult()
}
