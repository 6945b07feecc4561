package jw

/** The delivery row's label: the chosen option's text, or none chosen yet. */
sealed interface DeliveryLabel {
    data class Text(val text: String) : DeliveryLabel

    data object Unspecified : DeliveryLabel
}
