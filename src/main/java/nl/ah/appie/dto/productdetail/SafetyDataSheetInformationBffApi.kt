/*
 * Wraps an optional GHSDetailBffApi value as safety data sheet information.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class SafetyDataSheetInformationBffApi(
    val ghsDetail: GHSDetailBffApi? = null
)
