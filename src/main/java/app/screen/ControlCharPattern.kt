/*
 * Holds one shared regex matching any character in Unicode category C, which includes control
 * characters.
 */
package app.screen

object ControlCharPattern {
    val CONTROL_CHARS = "\\p{C}".toRegex()
}
