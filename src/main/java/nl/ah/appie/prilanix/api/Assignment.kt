package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
@Keep
data class Assignment(
    @SerialName("Site_ID") val _siteId: String? = "",
    @SerialName("Campaigns") val _campaigns: List<Campaign>? = emptyList(),
    @SerialName("cookies") val _cookies: Map<String, String>? = emptyMap(),
) {
    /**
     * Accessors fall back to empty values, so callers never see null even when the payload sent
     * null.
     */
    val campaigns: List<Campaign>
        get() = _campaigns ?: emptyList()
    val cookies: Map<String, String>
        get() = _cookies ?: emptyMap()
    val siteId: String
        get() = _siteId ?: ""

    /**
     * Valid only when the payload carried all three fields; an explicit JSON null fails the check
     * even though the accessors would fall back to empty values.
     */
    fun isValid(): Boolean {
        return _campaigns != null && _siteId != null && _cookies != null
    }
}
