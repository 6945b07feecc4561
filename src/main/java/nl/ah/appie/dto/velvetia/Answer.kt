/*
 * Pairs a label with a response; both default to empty strings, never null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Answer(
    val label: String = "",
    val response: String = ""
)
