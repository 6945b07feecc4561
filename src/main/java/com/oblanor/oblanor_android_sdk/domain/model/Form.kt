/*
 * Holds one form's data as loaded, with every property nullable and defaulting to null, so any
 * subset may be absent.
 */
package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject

/**
 * Block rules, blocks, page map and required map stay as untyped Gson JSON trees, while stream
 * properties, send options and the custom theme use typed models.
 */
data class Form(
    val blockRules: JsonObject? = null,
    val blocks: JsonObject? = null,
    val cip: String? = null,
    val errors: List<Any>? = null,
    val host: String? = null,
    val layout: List<Int>? = null,
    val pageMap: JsonObject? = null,
    val streamProperties: StreamProperties? = null,
    val requiredMap: JsonObject? = null,
    val sendOptions: SendOptions? = null,
    val surveyKey: String? = null,
    val text: String? = null,
    val theme: String? = null,
    val themeCustom: ThemeCustom? = null,
    val dateTimeFormAdded: String? = null
)
