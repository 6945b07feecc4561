/*
 * Holds the parts of a person's name, each one nullable.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class Name(
    val firstName: String?,
    val initials: String?,
    val middleName: String?,
    val surname: String?,
    val title: String?,
)
