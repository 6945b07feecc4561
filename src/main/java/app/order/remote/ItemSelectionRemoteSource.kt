package app.order.remote

import app.consent.model.DeviceType
import app.consent.model.PushConsentResult
import app.util.result.ApiError
import result.Result2

/**
 * The device notification settings update: the mutation's status and message, or the call's error.
 */
interface ItemSelectionRemoteSource {
    suspend fun updateItems(replace: Boolean, actionType: List<String>, listId: String, itemCount: DeviceType): Result2<ApiError, PushConsentResult>
}
