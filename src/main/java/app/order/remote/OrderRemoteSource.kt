/*
 * Declares three suspending calls: two take the same consent input and yield a communication
 * status, and one sends a NotificationChannel2 and yields consent data, each returning ApiError or
 * value.
 */
package app.order.remote

import app.consent.model.CommunicationConsentData
import app.consent.model.CommunicationConsentInputData
import app.consent.model.CommunicationStatusResult
import app.consent.model.NotificationChannel2
import app.util.result.ApiError
import result.Result2

interface OrderRemoteSource {
    suspend fun loadOrders(inputData: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult>
    suspend fun refreshOrders(inputData: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult>
    suspend fun submitOrder(consents: NotificationChannel2): Result2<ApiError, CommunicationConsentData>
}
