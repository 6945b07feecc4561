/*
 * Sends the given value unchanged under the "rq" parameter key.
 */
package app.query.params

data class QueryParam(val value: String) : ParamBase("rq") {
    override fun paramValue(): String = value
}
