/*
 * Nullable address and name of an agent, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Agent(
    val address: String? = null,
    val name: String? = null,
)
