/*
 * Holds the fields that describe a UI component for an analytics payload. Gson writes each
 * property under the key in its SerializedName annotation, imported here as JsonName. Only
 * componentType is non-null; every other field may be null.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class ComponentInfo(
    @JsonName("componentSection")
    val componentSection: String?,
    @JsonName("componentType")
    val componentType: String,
    @JsonName("componentSubType")
    val componentSubType: String?,
    @JsonName("componentInnerText")
    val componentInnerText: String?,
    @JsonName("componentTitle")
    val componentTitle: String?,
    @JsonName("componentSubTitle")
    val componentSubTitle: String?,
    @JsonName("componentTargetUrl")
    val componentTargetUrl: String?,
    @JsonName("componentAdditional")
    val componentAdditional: String?
) {
    /**
     * Replaces the generated data-class toString, printing the label ComponentInfoV3 followed by
     * every property; null fields print as null.
     */
    override fun toString(): String {
        return "ComponentInfoV3(" +
            "componentSection=$componentSection, " +
            "componentType=$componentType, " +
            "componentSubType=$componentSubType, " +
            "componentInnerText=$componentInnerText, " +
            "componentTitle=$componentTitle, " +
            "componentSubTitle=$componentSubTitle, " +
            "componentTargetUrl=$componentTargetUrl, " +
            "componentAdditional=$componentAdditional" +
            ")"
    }
}
