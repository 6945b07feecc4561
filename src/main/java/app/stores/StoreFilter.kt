/*
 * Title and option pair that is Parcelable, so it can be passed through Android Bundles.
 */
package app.stores

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreFilter(
    val title: String,
    val option: String
) : Parcelable
