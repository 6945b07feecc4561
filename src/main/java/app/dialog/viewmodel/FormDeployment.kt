package app.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text

/** The deployed form as the form sheet reads it: its texts, the error messages among them. */
data class FormDeployment(
    val text: Text? = null
)
