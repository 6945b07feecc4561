/*
 * Bundles a form definition, its text, stream and send settings, survey key, trigger type and
 * language settings into one value with read-only properties. Every property except
 * useToggleTranslations and languages may be null.
 */
package app.form.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text
import com.oblanor.oblanor_android_sdk.domain.model.Language

data class FormParameters(
    val form: Form?,
    val text: Text?,
    val errorMessage: String?,
    val streamProperties: StreamProperties?,
    val sendOptions: SendOptions?,
    val surveyKey: String?,
    val triggerType: String?,
    val useToggleTranslations: Boolean,
    val languages: List<Language>,
)
