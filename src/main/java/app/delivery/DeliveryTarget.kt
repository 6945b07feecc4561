/*
 * Models where an order goes; every variant carries an address, and Office, Pickup and OneTime
 * each add one extra field.
 */
package app.delivery

import app.checkout7.AddressModel

/**
 * Sealed, so a when over it is exhaustive only when all four variants are covered.
 */
sealed interface DeliveryTarget {
    val addressModel: AddressModel

    data class Home(override val addressModel: AddressModel) : DeliveryTarget

    data class Office(override val addressModel: AddressModel, val officeId: Long) : DeliveryTarget

    data class Pickup(override val addressModel: AddressModel, val pickupId: Long) : DeliveryTarget

    data class OneTime(override val addressModel: AddressModel, val delivererMessage: String) : DeliveryTarget
}
