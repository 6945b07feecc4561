package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
@Keep
data class Metric(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val _name: String? = "",
) {
    /**
     * A null name from the payload reads as an empty string.
     */
    val name: String
        get() = _name ?: ""
}
