/*
 * Holds the parts of a person's name, each optional and null when absent.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class Name(
    val title: String? = null,
    val firstName: String? = null,
    val initials: String? = null,
    val middleName: String? = null,
    val surname: String? = null,
)
