package settings

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The smart walking route's settings: the id of the store whose route the member walks, kept in preferences. */
class SmartWalkingRouteSettings(private val preferences: SharedPreferences) {

    private val ids = MutableStateFlow(storeId())

    val storeIds: StateFlow<Long?> = ids

    fun storeId(): Long? = preferences.getLong(KEY_STORE_ID, -1L).takeIf { it >= 0 }

    fun setStoreId(storeId: Long?) {
        preferences.edit().apply { if (storeId == null) remove(KEY_STORE_ID) else putLong(KEY_STORE_ID, storeId) }.apply()
        ids.value = storeId
    }

    private companion object {
        const val KEY_STORE_ID = "smart_walking_route_store_id"
    }
}
