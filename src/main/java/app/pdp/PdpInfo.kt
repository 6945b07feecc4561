/*
 * Holds an info string paired with an optional numeric id.
 */
package app.pdp

data class PdpInfo(val info: String, val id: Int?)
