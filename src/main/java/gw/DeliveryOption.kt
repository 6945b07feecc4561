package gw

/** A delivery moment the member can choose for the order, with its label (such as the day and time window). */
data class DeliveryOption(
    val id: String,
    val label: String,
)
