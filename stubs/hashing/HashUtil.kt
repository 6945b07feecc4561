// Stands in for the hash helper (hashing.HashUtil) of an unidentified library whose shrunk helpers
// app/monitor/MessageHelper holds: one step of a combined hash, 31 * hash + value.
package hashing

object HashUtil {
    @JvmStatic
    fun combine(hash: Int, value: Int): Int = 31 * hash + value
}
