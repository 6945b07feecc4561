package hw

import gw.DeliveryOption

/** The delivery moments offered for the open order. */
fun interface DeliveryRepository {
    suspend fun fetchOptions(): List<DeliveryOption>
}
