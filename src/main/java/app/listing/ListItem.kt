/*
 * Parcelable contract for listed entries, where only subtitle may be null.
 */
package app.listing

import android.os.Parcelable

interface ListItem : Parcelable {
    val id: String
    val title: String
    val subtitle: String?
    val detail: String
    val imageUrl: String
    fun isSameItem(other: ListItem): Boolean
}
