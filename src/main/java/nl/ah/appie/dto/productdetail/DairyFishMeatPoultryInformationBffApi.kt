/*
 * Wraps optional fish reporting information, which is null when not supplied.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class DairyFishMeatPoultryInformationBffApi(
    val fishReportingInformation: FishReportingInformationBffApi? = null
)
