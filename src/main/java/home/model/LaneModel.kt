package home.model

import json.JsonName

/**
 * id is nullable, so a lane may have no laneId; type is required.
 */
data class LaneModel(
    @JsonName("laneId")
    val id: String?,
    @JsonName("laneType")
    val type: String,
)
