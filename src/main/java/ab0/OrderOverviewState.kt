package ab0

import xk0.Label

/** The order overview step's state: its title (the step of the steps), whether it follows the order's completion, and its content. */
data class OrderOverviewState(
    val isCompleteOrder: Boolean,
    val title: Label,
    val content: OrderOverviewContent? = null,
)
