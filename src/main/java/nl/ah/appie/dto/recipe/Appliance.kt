/*
 * Recipe appliance entry where every field is optional and defaults to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Appliance(
    val quantity: Int? = null,
    val scalable: Boolean? = null,
    val completeText: String? = null,
)
