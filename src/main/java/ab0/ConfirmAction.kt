package ab0

import xk0.Label

/** The order overview's confirm button: its label, whether it is enabled, whether the age check shows, and whether the order is being confirmed. */
data class ConfirmAction(
    val label: Label,
    val enabled: Boolean,
    val showConfirmNIX18: Boolean,
    val confirmingOrder: Boolean,
)
