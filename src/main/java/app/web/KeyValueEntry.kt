package app.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A name and value that a web flow sends along (a cookie or a query parameter); the web screens
 * keep them in their saved state. The customer-service app-data cookie sets path.
 */
@Parcelize
data class KeyValueEntry(
    val key: String,
    val value: String,
    val path: Boolean = false,
) : Parcelable
