/*
 * Analytics event record for Gson, where SerializedName, imported here as JsonName, maps each
 * property to a snake_case JSON key such as component_action.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only action, type and title are required; the other eight fields default to null, and Gson
 * leaves null fields out of its output by default.
 */
@Keep
data class AnalyticsEventV3(
    @JsonName("component_action") val componentAction: String,
    @JsonName("component_type") val componentType: String,
    @JsonName("component_title") val componentTitle: String,
    @JsonName("component_inner_text") val componentInnerText: String? = null,
    @JsonName("component_sub_type") val componentSubType: String? = null,
    @JsonName("component_sub_title") val componentSubtitle: String? = null,
    @JsonName("component_target_url") val componentTargetUrl: String? = null,
    @JsonName("component_section") val componentSection: String? = null,
    @JsonName("component_team") val componentTeam: String? = null,
    @JsonName("component_additional") val componentAdditional: String? = null,
    @JsonName("non_interaction") val isNonInteraction: Boolean? = null,
)
