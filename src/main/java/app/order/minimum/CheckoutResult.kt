package app.order.minimum

sealed interface CheckoutResult
