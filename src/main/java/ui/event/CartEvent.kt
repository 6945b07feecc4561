/*
 * Defines cart actions as singleton events in the sealed UiEvent hierarchy, so a when over
 * CartEvent can cover all four cases without an else branch. None of them carries data. Each
 * object gives toString a short label that drops the Event suffix, and each returns a fixed
 * hashCode.
 */
package ui.event

sealed interface CartEvent : UiEvent {
    /**
     * A object has one instance and type-based equality, so any fixed hashCode stays
     * consistent with equals.
     */
    object AddToCartEvent : CartEvent {
        override fun hashCode(): Int {
            return 1907167991
        }

        override fun toString(): String {
            return "AddToCart"
        }
    }

    object RemoveFromCartEvent : CartEvent {
        override fun hashCode(): Int {
            return 1052185779
        }

        override fun toString(): String {
            return "RemoveFromCart"
        }
    }

    object ChooseProductEvent : CartEvent {
        override fun hashCode(): Int {
            return -1654356973
        }

        override fun toString(): String {
            return "ChooseProduct"
        }
    }

    object ChooseAlternativeProductEvent : CartEvent {
        override fun hashCode(): Int {
            return -1233200418
        }

        override fun toString(): String {
            return "ChooseAlternativeProduct"
        }
    }
}
