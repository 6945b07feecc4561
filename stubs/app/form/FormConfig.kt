// Stands in for the survey SDK's loaded form settings (app.form.FormConfig), written from
// MainFormDialogViewModel, which reads these four values for its metrics, navigation and email flags.
package app.form

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties

data class FormConfig(
    val buildId: String?,
    val streamProperties: StreamProperties?,
    val sendOptions: SendOptions?,
    val uniqueKey: String?
)
