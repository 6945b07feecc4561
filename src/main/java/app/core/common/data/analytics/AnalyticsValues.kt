package app.core.common.data.analytics

import android.os.Parcelable
import app.analytics13.DebitCardTokenizationAnalyticsValues
import kotlinx.parcelize.Parcelize

/** The analytics labels of the connected cards popup's screens. */
@Parcelize
data class AnalyticsValues(
    val screenViewPrefix: String,
    val category: String,
    val subCategory: String,
) : Parcelable {
    /** The same labels as the debit card screens read them. */
    fun toDebitCardValues() = DebitCardTokenizationAnalyticsValues(screenViewPrefix, category, subCategory)
}
