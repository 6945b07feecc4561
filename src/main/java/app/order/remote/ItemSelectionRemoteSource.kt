package app.order.remote

import app.consent.model.DeviceType

/**
 * The untyped result leaves interpreting the response to each caller.
 */
interface ItemSelectionRemoteSource {
    suspend fun updateItems(replace: Boolean, actionType: List<*>, listId: String, itemCount: DeviceType): Any?
}
