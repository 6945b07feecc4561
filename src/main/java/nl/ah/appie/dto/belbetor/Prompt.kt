/*
 * Holds a coded question, optional message arguments and its possible answers.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Prompt(
    val answers: List<Answer> = listOf(),
    val args: MessageArgs? = null,
    val code: String = "",
    val question: String = ""
)
