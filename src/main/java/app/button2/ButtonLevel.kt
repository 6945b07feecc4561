/*
 * Picks the color tier and border width for a button.
 */
package app.button2

enum class ButtonLevel {
    Primary,
    Secondary
}
