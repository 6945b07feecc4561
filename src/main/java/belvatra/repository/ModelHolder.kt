/*
 * Read and write access to one nullable DeliveryTarget value.
 */
package belvatra.repository

import app.delivery.DeliveryTarget

interface ModelHolder {
    public abstract fun get(): DeliveryTarget?

    public abstract fun setValue(value: DeliveryTarget?)
}
