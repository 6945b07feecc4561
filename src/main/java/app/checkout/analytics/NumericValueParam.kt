/*
 * Wraps a double as an event param under the component value key.
 */
package app.checkout.analytics

import my.DoubleEventParam
import my.EventParamKey

internal class NumericValueParam(override val value: Double) : DoubleEventParam(EventParamKey.COMPONENT_VALUE)
