/*
 * Holds a time amount as text plus its coded unit; both parts are optional.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TimeMeasurementBffApi(
    val value: String? = null,
    val timeMeasurementUnitCode: CodeWithLabelBffApi? = null,
)
