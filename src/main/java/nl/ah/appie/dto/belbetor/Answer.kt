/*
 * Label and response string pair; both default to empty strings, never null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Answer(
    val label: String = "",
    val response: String = ""
) {
    override fun toString(): String {
        return "Answer(label=$label, response=$response)"
    }
}
