/*
 * Pairs an operator string with two time strings for a rule's clock condition.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class ClockModel(
	val operator: String,
	val time: String,
	val time2: String
)
