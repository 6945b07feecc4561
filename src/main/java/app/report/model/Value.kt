package app.report.model

import my.DoubleEventParam
import my.EventParamKey

/**
 * The value is passed through unchanged, including negative or NaN amounts.
 */
class Value(override val value: Double) : DoubleEventParam(EventParamKey.VALUE)
