/*
 * Holds one display rule for a form as parsed by Gson, with every property nullable. The JSON keys
 * "rule_id" and "webview" map to ruleId and webView. The other keys match their property names.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import com.google.gson.annotations.SerializedName as JsonName

/**
 * percentage stays a String here and is passed along unparsed by both mappers.
 */
data class FormRulesModel(
    @JsonName("rule_id") val ruleId: String? = null,
    val formKey: String? = null,
    val percentage: String? = null,
    val trigger: String? = null,
    val session: Int? = null,
    val target: List<TargetModel>? = null,
    val date: DateModel? = null,
    val clock: ClockModel? = null,
    val events: List<String>? = null,
    @JsonName("webview")
    val webView: Boolean? = null,
    val domain: String? = null
)
