package app.order.minimum

sealed interface OrderUpdated
