/*
 * Has the same name fields as Name, all nullable and null by default, as a separate type.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class NameCommand(
    val title: String? = null,
    val firstName: String? = null,
    val initials: String? = null,
    val middleName: String? = null,
    val surname: String? = null,
)
