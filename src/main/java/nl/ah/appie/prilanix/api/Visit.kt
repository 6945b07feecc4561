/*
 * Describes one visit record. Every field is nullable and has no default, so each must be passed
 * (null included) when constructing it. Data maps string keys to HitData.
 */
package nl.ah.appie.prilanix.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
internal data class Visit(
    @SerialName("AsmtCounted") val asmtCounted: List<String>?,
    @SerialName("time") val time: Long?,
    @SerialName("newsession") val newSession: Boolean?,
    @SerialName("Data") val data: Map<String, HitData>?
)
