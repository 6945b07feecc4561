/*
 * Sends key "um" as "2" when logged in, otherwise "3".
 */
package app.query.params

data class LoggedInParam(val isLoggedIn: Boolean) : ParamBase("um") {
    override fun paramValue(): String = if (isLoggedIn) "2" else "3"
}
