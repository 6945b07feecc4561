/*
 * Function object that turns a byte array into a String, decoding it as UTF-8.
 */
package ixlafen

object BytesToString : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String = bytes.decodeToString()
}
