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
) {
    companion object {
        /** A lane of the built-in order: its style (the id) and its kind (the type). */
        operator fun invoke(style: String?, laneId: String): LaneModel = LaneModel(id = style, type = laneId)
    }
}
