/*
 * Parcelable holder of three analytics strings: a screen-view prefix, a category and a
 * sub-category.
 */
package app.analytics13

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardTokenizationAnalyticsValues(
    val screenViewPrefix: String,
    val category: String,
    val subCategory: String,
) : Parcelable
