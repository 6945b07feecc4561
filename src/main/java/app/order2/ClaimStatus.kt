package app.order2

/** Where an order stands, from placed and not yet confirmed to delivered, cancelled or reopened. */
enum class ClaimStatus {
    UNCONFIRMED,
    ORDERED,
    IN_PREPARATION,
    PLANNED_FOR_DELIVERY,
    OUT_FOR_DELIVERY,
    DELIVERED,
    CANCELLED,
    REOPENED,
    UNKNOWN,
}
