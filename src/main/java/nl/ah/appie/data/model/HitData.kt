/*
 * Carries a hit count and optional capture values; Hits has no default, so with default settings
 * decoding needs that key, though it may be null.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HitData(
    @SerialName("Hits")
    val hits: Int?,
    @SerialName("ValueCapture")
    val valueCapture: Int? = null,
    @SerialName("CustomCaptureValue")
    val customCaptureValue: String? = null
)
