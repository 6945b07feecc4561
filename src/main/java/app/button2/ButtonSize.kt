/*
 * Chooses the shape, minimum height, padding and spinner size.
 */
package app.button2

enum class ButtonSize {
    Regular,
    Small,
}
