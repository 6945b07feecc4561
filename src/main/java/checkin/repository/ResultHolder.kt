/*
 * Holds one mutable DeliveryTarget; setValue overwrites it, and get returns the latest, initially
 * null.
 */
package checkin.repository

import app.delivery.DeliveryTarget
import belvatra.repository.ModelHolder

class ResultHolder : ModelHolder {
    private var value: DeliveryTarget? = null
    override fun setValue(value: DeliveryTarget?) {
        this.value = value
    }

    override fun get(): DeliveryTarget? = value
}
