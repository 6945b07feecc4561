package delivery

/**
 * Marks an analytics event of the delivery service's screens (the delivery bundle's); it adds no
 * members to the event it marks.
 */
interface DeliveryEvent
