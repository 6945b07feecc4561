/*
 * Loading keeps enabled colors but blocks clicks and shows a spinner.
 */
package app.button2

enum class ButtonState {
    Enabled,
    Disabled,
    Loading,
}
