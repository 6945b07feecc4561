/*
 * Describes one field entry parsed by Gson; every property is nullable and defaults to null.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName as JsonName

data class Data (
	val by_name: Boolean?    = null,
	@JsonName("field")
	val field: String?       = null,
	val label: String?       = null,
	val type: String?        = null
)
