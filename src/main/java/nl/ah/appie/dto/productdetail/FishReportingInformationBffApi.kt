/*
 * Wraps optional fish catch information, which is null when not supplied.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class FishReportingInformationBffApi(val catchInformation: FishCatchInformationBffApi? = null)
