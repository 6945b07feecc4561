/*
 * Holds intent details that Gson serializes under the keys given in each field annotation, reading
 * the private fields by reflection.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class GarleTroInfoDtoV3(
    @field:JsonName("intentType")
    private val intentType: String,

    @field:JsonName("intentIsInStore")
    private val intentIsInStore: Boolean,
)
