/*
 * Describes a component interaction as an analytics event implementing ProfileAnalyticsEventBase,
 * where only name is required and every other attribute defaults to null. Gson maps the annotated
 * properties to their snake_case keys, while name has no annotation and keeps its own field name.
 */
package nl.ah.flutter.profile

import app.profile.channel.ProfileAnalyticsEventBase
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ComponentInteractionAnalyticsEvent(
    override val name: String,
    @field:JsonName("non_interaction") val isNonInteraction: Boolean? = null,
    @field:JsonName("custom_screen_name") val customScreenName: String? = null,
    @field:JsonName("screen_section") val screenSection: String? = null,
    @field:JsonName("screen_sub_section") val screenSubSection: String? = null,
    @field:JsonName("component_type") val componentType: String? = null,
    @field:JsonName("component_action") val componentAction: String? = null,
    @field:JsonName("component_section") val componentSection: String? = null,
    @field:JsonName("component_sub_section") val componentSubSection: String? = null,
    @field:JsonName("component_title") val componentTitle: String? = null,
    @field:JsonName("component_reference") val componentReference: String? = null,
    @field:JsonName("component_operation") val componentOperation: String? = null,
    @field:JsonName("google_analytics_category") val googleAnalyticsCategory: String? = null,
    @field:JsonName("google_analytics_action") val googleAnalyticsAction: String? = null,
    @field:JsonName("google_analytics_label") val googleAnalyticsLabel: String? = null
) : ProfileAnalyticsEventBase
