/*
 * Models one serialized visit: the AsmtCounted string list, a time value, a newsession flag and
 * HitData keyed by string.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so each may decode as null.
 */
@Serializable
@Keep
data class Visit(
    @SerialName("AsmtCounted")
    val asmtCounted: List<String>?,
    val time: Long?,
    @SerialName("newsession")
    val newSession: Boolean?,
    @SerialName("Data")
    val data: Map<String, HitData>?,
)
