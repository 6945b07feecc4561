package app.order.minimum

sealed interface UpdateCheckoutResult
