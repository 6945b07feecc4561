/*
 * Wraps an EnabledStatus for return, with a fixed toString label.
 */
package syvaVia

data class EnabledResultData(
    val result: EnabledStatus
) {
    override fun toString(): String = "PigeonSyvaViaEnabledResultData(result=$result)"
}
