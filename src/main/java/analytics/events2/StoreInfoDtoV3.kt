/*
 * Wraps a store identifier that Gson writes under the storeId key.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class StoreInfoDtoV3(
    @field:JsonName("storeId")
    private val id: String,
)
