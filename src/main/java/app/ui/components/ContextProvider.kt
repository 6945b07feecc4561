/*
 * Declares a single-method contract for supplying a UiText on request.
 */
package app.ui.components

import app.label.text.UiText

interface ContextProvider {
    fun getContext(): UiText
}
