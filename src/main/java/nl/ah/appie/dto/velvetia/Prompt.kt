/*
 * Holds a coded question with optional message arguments and its list of answers.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Prompt(
    val answers: List<Answer> = emptyList(),
    val args: MessageArgs? = null,
    val code: String = "",
    val question: String = ""
)
