/*
 * Keyboard height in pixels, less the collector's offset, plus whether its inset animation is
 * running.
 */
package keyboard

data class KeyboardState(
    val keyboardSize: Int,
    val isKeyboardAnimating: Boolean
)
