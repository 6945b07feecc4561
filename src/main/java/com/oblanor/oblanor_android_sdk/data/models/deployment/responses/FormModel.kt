/*
 * Holds a form response as parsed by Gson. Every property is nullable and defaults to null, so a
 * key missing from the JSON leaves that property null. blocks, blockRules, pageMap and requiredMap
 * are kept as raw JsonObject trees. FormModelKt turns the model into a FormEntity for local
 * storage.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "properties" fills streamProperties. Every other key matches its property name.
 */
data class FormModel(
    val blockRules: JsonObject? = null,
    @SerializedName("blocks")
    val blocks: JsonObject? = null,
    val cip: String? = null,
    val errors: List<Any>? = null,
    val host: String? = null,
    val layout: List<Int>? = null,
    val pageMap: JsonObject? = null,
    @SerializedName("properties")
    val streamProperties: StreamProperties? = null,
    val requiredMap: JsonObject? = null,
    val sendOptions: SendOptions? = null,
    val surveyKey: String? = null,
    val surveyRules: List<Any>? = null,
    val text: String? = null,
    val theme: String? = null,
    val themeCustom: ThemeCustom? = null,
)
