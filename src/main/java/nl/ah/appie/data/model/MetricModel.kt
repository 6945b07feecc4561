/*
 * Holds a deserialized metric's integer ID and possibly null name.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MetricModel(
    @SerialName("ID")
    val id: Int = 0,
    @SerialName("Name")
    val _name: String? = "",
) {
    /**
     * A null Name in JSON reads here as empty.
     */
    val name: String
        get() = _name.orEmpty()
}
