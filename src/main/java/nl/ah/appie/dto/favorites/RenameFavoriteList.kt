/*
 * Holds a list id and a new description, neither of which has a default.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class RenameFavoriteList(
    val id: Long,
    val description: String,
)
