package app.crosssell3

/**
 * Declares the mapping contract only and adds no behaviour of its own.
 */
class DefaultDeliveryDateMapping : DeliveryDateMapping
