/*
 * Holds optional advanced flags that Gson parses from deployment JSON.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is nullable and defaults to null; toggleDotView is read from the JSON key
 * toggleDotview, which differs only in case.
 */
data class Advanced(
	val add_branding: Boolean?				= null,
	val default_design: Any?				= null,
	val return_feedback: Boolean?			= null,
	val template_id: Int?					= null,
	val template_name: Boolean?				= null,
	val showProgressbar: Boolean?			= null,
	val logMetrics: Boolean?				= null,
	@JsonName("toggleDotview")
	val toggleDotView: Boolean?				= null,
	val hideSubNavigation: Boolean?			= null,
	val hideNavigation: Boolean?			= null,
	val lastPageAutoPost: Boolean?			= null
)
