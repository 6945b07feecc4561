/*
 * Holds a message and the label of its button.
 */
package app.order.viewdata

import app.label.text.UiText

data class MessageWithButtonViewData(
    val message: UiText,
    val buttonLabel: UiText,
)
