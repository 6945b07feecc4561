package app.report.model

import my.DoubleEventParam
import my.EventParamKey

class Value(val value: Double) : DoubleEventParam(EventParamKey.VALUE) {
    /**
     * Passed through unchanged, including negative or NaN amounts.
     */
    override val _value: Any
        get() = value
}
