package home.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * id is nullable, so a lane may have no laneId; type is required.
 */
data class LaneModel(
    @JsonName("laneId")
    val id: String?,
    @JsonName("laneType")
    val type: String,
)
