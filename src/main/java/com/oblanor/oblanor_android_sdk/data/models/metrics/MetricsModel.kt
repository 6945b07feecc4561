/*
 * Describes one metrics record: page, session and browser details as nullable strings, with nested
 * event details.
 */
package com.oblanor.oblanor_android_sdk.data.models.metrics

import com.google.gson.annotations.SerializedName as JsonName

internal data class MetricsModel(
    @field:JsonName("Dextra") val dextra: Dextra?,
    val browser_language: String?,
    val datetime: String?,
    val host: String?,
    val project_token: String?,
    val session: String?,
    val url: String?,
    val url_referrer: String?,
    val url_title: String?,
    val user_agent: String?,
    val viewport: String?,
)
