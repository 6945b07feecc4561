/*
 * Tells which control in the order modal was clicked.
 */
package app.orderscreen

sealed interface ClickSource {
    data object BottomLink : ClickSource

    data object PrimaryButton : ClickSource
}
