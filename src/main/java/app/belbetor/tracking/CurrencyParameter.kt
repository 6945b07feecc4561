/*
 * Event parameter that always reports the currency as the fixed string EUR.
 */
package app.belbetor.tracking

import my.EventParamKey
import my.StringEventParam

class CurrencyParameter : StringEventParam(key = EventParamKey.CURRENCY) {
	override val value: String = "EUR"
}
