/*
 * Holds a recipe supplier's name with a list of its logo images.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Supplier(val name: String, val logo: List<Image>)
