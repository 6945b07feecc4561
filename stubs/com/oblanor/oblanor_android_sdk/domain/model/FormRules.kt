// Stands in for the survey SDK's domain model of one deployment rule
// (com.oblanor.oblanor_android_sdk.domain.model.FormRules), written from its mappers and ShowEventLogic.
package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel

data class FormRules(
    val ruleId: String,
    val formKey: String,
    val percentage: String? = null,
    val trigger: String,
    val session: Int,
    val target: List<TargetModel>? = null,
    val date: DateModel? = null,
    val clock: ClockModel? = null,
    val isWebView: Boolean? = null,
    val events: List<String>,
    val shownTimestamp: String? = null,
    val domain: String
)
