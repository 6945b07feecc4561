/*
 * Sends key "ct" as "b" for business members, otherwise "c".
 */
package app.query.params

data class ClientTypeParam(val isBusinessMember: Boolean) : ParamBase("ct") {
    override fun paramValue(): String = if (isBusinessMember) "b" else "c"
}
