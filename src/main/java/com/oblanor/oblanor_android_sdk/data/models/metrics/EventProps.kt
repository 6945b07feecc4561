/*
 * Holds an event's properties, each a nullable String, so counts and percentages such as
 * page_count travel as text, not numbers.
 */
package com.oblanor.oblanor_android_sdk.data.models.metrics

internal data class EventProps(
    val active_page: String?,
    val event_trigger: String?,
    val form_completion_percentage: String?,
    val form_type: String?,
    val organisation_id: String?,
    val page_count: String?,
    val project_id: String?,
    val subdomain: String?,
    val trigger_method: String?,
)
