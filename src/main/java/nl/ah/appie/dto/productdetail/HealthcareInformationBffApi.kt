/*
 * Carries optional usage-age limits, an age description and pregnancy and breastfeeding usage
 * codes; every field defaults to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class HealthcareInformationBffApi(
    val itemMaximumUsageAge: TimeMeasurementBffApi? = null,
    val itemMinimumUsageAge: TimeMeasurementBffApi? = null,
    val itemUsageAgeDescription: String? = null,
    val usageDuringBreastFeedingCode: CodeWithLabelBffApi? = null,
    val usageDuringPregnancyCode: CodeWithLabelBffApi? = null,
)
