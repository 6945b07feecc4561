/*
 * Describes one deployment rule parsed by Gson, with required session and event data and optional
 * target, date and clock conditions.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName as JsonName

/**
 * ruleId is read from the JSON key rule_id.
 */
data class DeploymentRulesModel(
	@JsonName("rule_id")
	val ruleId: String,
	val formKey: String,
	val percentage: String?						= null,
	val trigger: String,
	val session: Int,
	val target: List<TargetModel>?				= null,
	val date: DateModel?						= null,
	val clock: ClockModel?						= null,
	val events: List<String>
)
