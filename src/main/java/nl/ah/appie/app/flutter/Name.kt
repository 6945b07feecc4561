/*
 * Holds the parts of a person's name; every part may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class Name(
    val firstName: String?,
    val initials: String?,
    val middleName: String?,
    val surname: String?,
    val title: String?
)
