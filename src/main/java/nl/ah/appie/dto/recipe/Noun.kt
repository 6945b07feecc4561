/*
 * Pairs a required noun with optional singular and plural forms.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Noun(
    val noun: String,
    val singular: String? = null,
    val plural: String? = null
)
