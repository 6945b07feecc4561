package app.order.minimum

enum class OrderUpdateType
