/*
 * Holds one recipe tip as a type and a value, both null by default.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeTip(val type: String? = null, val value: String? = null)
