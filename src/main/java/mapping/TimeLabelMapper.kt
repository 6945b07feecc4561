package mapping

import app.fir.model.UnitOfTimeLabel
import nl.ah.appie.dto.productdetail.TimeMeasurementBffApi
import timeunit.UnitOfTimeCode

/**
 * Turns a product details time measurement (a usage age, a period safe to use after opening) into the
 * label the product page shows as "value unit": the unit's code names the [UnitOfTimeCode], its label
 * is the shown unit. A measurement without a known unit or a numeric value gives null.
 */
object TimeLabelMapper {

    fun toUnitOfTimeLabel(measurement: TimeMeasurementBffApi?): UnitOfTimeLabel? {
        val unit = measurement?.timeMeasurementUnitCode ?: return null
        val code = UnitOfTimeCode.values().firstOrNull { it.name == unit.value } ?: return null
        val value = measurement.value?.toDoubleOrNull()?.toInt() ?: return null
        return UnitOfTimeLabel(code, unit.label.orEmpty(), value)
    }
}
