/*
 * Nullable address and name of a contact, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Contact(
    val address: String? = null,
    val name: String? = null,
)
