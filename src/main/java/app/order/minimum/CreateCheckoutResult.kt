package app.order.minimum

sealed interface CreateCheckoutResult
