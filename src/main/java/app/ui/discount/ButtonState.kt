/*
 * Models the button's three states: Loading carries no text, while Disabled and Enabled each carry
 * a UiText label. Both text-bearing states hand-write value equality, hashing and toString based
 * only on that text, matching data-class behaviour.
 */
package app.ui.discount

import app.label.text.UiText
import app.label.text.UiText as UiTextValue

sealed interface ButtonState {
        data object Loading : ButtonState

        class Disabled(
            text: UiTextValue
        ) : ButtonState {
            val text: UiText = text

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The type check runs before the text comparison, so a Disabled and an Enabled
                // with identical text are never equal.
                if (other !is Disabled) return false
                return text == other.text
            }

            override fun hashCode(): Int = text.hashCode()

            override fun toString(): String = "Disabled(text=$text)"
        }

        class Enabled(
            text: UiTextValue
        ) : ButtonState {
            val text: UiText = text

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Enabled) return false
                return text == other.text
            }

            override fun hashCode(): Int = text.hashCode()

            override fun toString(): String = "Enabled(text=$text)"
        }
}
