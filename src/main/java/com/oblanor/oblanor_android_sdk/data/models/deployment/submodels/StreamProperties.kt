/*
 * Holds a stream's display and notification settings, read from JSON by Gson. Every field is
 * optional except disableBranding.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class StreamProperties(
    val advanced: Advanced? = null,
    val description: String? = null,
    val exit_content: String? = null,
    val footer: String? = null,
    val id: Int? = null,
    val logo: String? = null,
    val modal: Boolean? = null,
    val name: String? = null,
    val notification_email: Boolean? = null,
    val notifyObject:NotifyObject? = null,
    @SerializedName("notify") val notifyBoolean: Boolean? = null,
    val organisation_id: Int? = null,
    val platform: String? = null,
    val project_id: Int? = null,
    val slider: Boolean? = null,
    val slider_props: SliderProps? = null,
    val timeout: Int? = null,
    val title: String? = null,
    val type: String? = null,
    @SerializedName("business_only") val businessOnly: Boolean? = null,
    val translation: JsonObject? = null,
    @SerializedName("disable_branding")
    val disableBranding: Boolean = false

)
