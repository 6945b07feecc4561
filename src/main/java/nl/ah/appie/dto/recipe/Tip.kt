/*
 * Has the same shape as RecipeTip: optional type and value strings, null by default.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Tip(val type: String? = null, val value: String? = null)
