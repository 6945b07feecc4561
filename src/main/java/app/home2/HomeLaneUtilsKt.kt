package app.home2

import home.model.LaneModel
import content.state.LoadableContent

/**
 * Self-scan and track & trace lanes share one id; other lanes combine type and id.
 */
fun LaneModel.laneIdOf(): String {
    // For example, type "PROMO" with id 7 gives "PROMO-7". A null laneId gives "PROMO-null".
    val laneType = type
    return if (laneType == "BELBETOR" || laneType == "TRACK_TRACE") {
        "BELBETOR"
    } else {
        "${this.type}-$id"
    }
}

/**
 * Null becomes Skipped and anything else becomes Content; both carry the same reload flag.
 */
fun <T : Any> T?.toResult(shouldBeReloaded: Boolean): LoadableContent<*> {
    return if (this != null) {
        LoadableContent.Content(this, shouldBeReloaded)
    } else {
        LoadableContent.Skipped(shouldBeReloaded)
    }
}
