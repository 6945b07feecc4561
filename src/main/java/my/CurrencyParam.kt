/*
 * Single shared CURRENCY parameter whose value always reads the fixed currencyCode "EUR".
 */
package my

object CurrencyParam : StringEventParam(EventParamKey.CURRENCY) {
    val currencyCode: String = "EUR"

    override val value: String
        get() = currencyCode
}
