/*
 * Sends key "om" as "1" in order mode, otherwise "0".
 */
package app.query.params

data class OrderModeParam(val inOrderMode: Boolean) : ParamBase("om") {
    override fun paramValue(): String = if (inOrderMode) "1" else "0"
}
